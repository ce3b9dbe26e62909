/*
 * Wraps the layout_home_notice_item view tree, a FrameLayout root holding a ShapeableImageView and
 * a TextView that callers fill in. The inflate overloads build the tree and pass its root to bind.
 * bind looks up both children in a fixed order and only then calls the private constructor, so a
 * binding never exists with a missing child.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendelia.funlife.R;

public final class LayoutHomeNoticeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView homeNoticeItemIv;

  @NonNull
  public final TextView homeNoticeItemTv;

  private LayoutHomeNoticeItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView homeNoticeItemIv, @NonNull TextView homeNoticeItemTv) {
    this.rootView = rootView;
    this.homeNoticeItemIv = homeNoticeItemIv;
    this.homeNoticeItemTv = homeNoticeItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params here; with attachToParent true the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNoticeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up first, then the text; id is overwritten before each search, so a
    // break leaves id naming the view that was missing.
    missingId: {
      id = com.zendelia.funlife.xmyp.R.id.home_notice_item_iv;
      ShapeableImageView homeNoticeItemIv = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeItemIv == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.home_notice_item_tv;
      TextView homeNoticeItemTv = ViewBindings.findChildViewById(rootView, id);
      if (homeNoticeItemTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a FrameLayout, for example
      // a child of the layout rather than its root.
      return new LayoutHomeNoticeItemBinding((FrameLayout) rootView, homeNoticeItemIv,
          homeNoticeItemTv);
    }
    // Example: if the image is found but the text is not, id equals home_notice_item_tv here, and
    // the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
