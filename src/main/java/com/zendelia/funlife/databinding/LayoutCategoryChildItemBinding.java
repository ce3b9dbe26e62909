/*
 * Holds typed references for the layout_category_child_item layout: a RelativeLayout root with the
 * ImageView ivCategoryChild and the TextView tvCategoryChildTitle. inflate inflates the layout
 * unattached, adds it to the parent when asked, and hands the root to bind, which resolves both
 * children by id before building the instance.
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

public final class LayoutCategoryChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategoryChild;

  @NonNull
  public final TextView tvCategoryChildTitle;

  private LayoutCategoryChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategoryChild, @NonNull TextView tvCategoryChildTitle) {
    this.rootView = rootView;
    this.ivCategoryChild = ivCategoryChild;
    this.tvCategoryChildTitle = tvCategoryChildTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_category_child_item, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryChildItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go image then title; the first null breaks out with id still set to that view, so
    // the message names it, e.g. a missing title reports tv_category_child_title.
    missingId: {
      id = R.id.iv_category_child;
      ImageView ivCategoryChild = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryChild == null) {
        break missingId;
      }

      id = R.id.tv_category_child_title;
      TextView tvCategoryChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryChildTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new LayoutCategoryChildItemBinding((RelativeLayout) rootView, ivCategoryChild,
          tvCategoryChildTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
