/*
 * Binds layout_mall_category_item, a LinearLayout root with a required RecyclerView rv_categories
 * and a TextView tv_category_title. inflate builds the tree, attaches it when asked and calls
 * bind; bind finds rv_categories, then tv_category_title, and returns a binding only when both
 * exist, otherwise throwing NullPointerException with the first missing id's resource name.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutMallCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView tvCategoryTitle;

  private LayoutMallCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCategories, @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.rvCategories = rvCategories;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as the LayoutParams source here; when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_mall_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_categories;
      // If the view under this id is not a RecyclerView, the assignment throws ClassCastException
      // instead of reaching the missing-id path.
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      return new LayoutMallCategoryItemBinding((LinearLayout) rootView, rvCategories,
          tvCategoryTitle);
    }
    // Example: rv_categories present but tv_category_title absent leaves id at
    // R.id.tv_category_title, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
