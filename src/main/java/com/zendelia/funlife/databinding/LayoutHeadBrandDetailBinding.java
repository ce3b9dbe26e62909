/*
 * Binds a RelativeLayout with an image, an ExpandTextView and a text view. The inflate overloads
 * pass the inflated root to bind, which finds the three children in order. bind throws naming the
 * first id it cannot find, and casts the root only when it builds the binding.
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
import com.zendelia.funlife.ui.widget.view.ExpandTextView;

public final class LayoutHeadBrandDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ExpandTextView tvBrandContent;

  @NonNull
  public final TextView tvBrandTitle;

  /**
   * Private; only bind constructs it, after all three lookups have succeeded.
   */
  private LayoutHeadBrandDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBrandLogo, @NonNull ExpandTextView tvBrandContent,
      @NonNull TextView tvBrandTitle) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.tvBrandContent = tvBrandContent;
    this.tvBrandTitle = tvBrandTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadBrandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadBrandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards when asked, so the returned binding always
    // wraps this layout's root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_head_brand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadBrandDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_brand_logo;
      ImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.tv_brand_content;
      // The generic lookup result is cast to ExpandTextView at this assignment, so a view with
      // this id but another type throws ClassCastException rather than the missing-view message.
      ExpandTextView tvBrandContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandContent == null) {
        break missingId;
      }

      id = R.id.tv_brand_title;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      return new LayoutHeadBrandDetailBinding((RelativeLayout) rootView, ivBrandLogo,
          tvBrandContent, tvBrandTitle);
    }
    // Example: if tv_brand_title is absent, the first two lookups pass, and the message names
    // tv_brand_title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
