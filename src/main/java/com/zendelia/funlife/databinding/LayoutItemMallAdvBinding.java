/*
 * Wraps the layout_item_mall_adv view tree: a RelativeLayout root with two ImageViews and two
 * TextViews. Both inflate overloads build the tree and hand its root to bind. bind looks up the
 * four children in a fixed order and passes them to the private constructor only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing ID, so a returned
 * binding always has all four fields set.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutItemMallAdvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdvLabelMall;

  @NonNull
  public final ImageView ivAdvMall;

  @NonNull
  public final TextView tvAdvSubtitle;

  @NonNull
  public final TextView tvAdvTitle;

  private LayoutItemMallAdvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdvLabelMall, @NonNull ImageView ivAdvMall,
      @NonNull TextView tvAdvSubtitle, @NonNull TextView tvAdvTitle) {
    this.rootView = rootView;
    this.ivAdvLabelMall = ivAdvLabelMall;
    this.ivAdvMall = ivAdvMall;
    this.tvAdvSubtitle = tvAdvSubtitle;
    this.tvAdvTitle = tvAdvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMallAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMallAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it; the
    // manual addView means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_mall_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMallAdvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run iv_adv_label_mall, iv_adv_mall, tv_adv_subtitle, tv_adv_title; id is
      // reassigned before each, and the first miss stops the search.
      id = R.id.iv_adv_label_mall;
      ImageView ivAdvLabelMall = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvLabelMall == null) {
        break missingId;
      }

      id = R.id.iv_adv_mall;
      ImageView ivAdvMall = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvMall == null) {
        break missingId;
      }

      id = R.id.tv_adv_subtitle;
      TextView tvAdvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_adv_title;
      TextView tvAdvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutItemMallAdvBinding((RelativeLayout) rootView, ivAdvLabelMall, ivAdvMall,
          tvAdvSubtitle, tvAdvTitle);
    }
    // Example: if both images are found but tv_adv_subtitle is not, the break leaves id at
    // R.id.tv_adv_subtitle; tv_adv_title is never checked, and the message ends with
    // tv_adv_subtitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
