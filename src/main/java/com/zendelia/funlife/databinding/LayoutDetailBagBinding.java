/*
 * Holds typed references for the layout_detail_bag layout: a RelativeLayout root, also exposed as
 * layoutFloat, with the ImageView ivDetailBag and the TextView tvDetailBag inside it. inflate
 * inflates the layout and passes the root to bind, which finds both children by id and builds the
 * instance, or throws naming the missing one.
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

public final class LayoutDetailBagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDetailBag;

  @NonNull
  public final RelativeLayout layoutFloat;

  @NonNull
  public final TextView tvDetailBag;

  private LayoutDetailBagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDetailBag,
      @NonNull RelativeLayout layoutFloat, @NonNull TextView tvDetailBag) {
    this.rootView = rootView;
    this.ivDetailBag = ivDetailBag;
    this.layoutFloat = layoutFloat;
    this.tvDetailBag = tvDetailBag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_detail_bag;
      ImageView ivDetailBag = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBag == null) {
        break missingId;
      }

      // layoutFloat is the root itself, taken by cast rather than lookup because findChildViewById
      // never returns the root; rootView and layoutFloat therefore refer to the same object. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout layoutFloat = (RelativeLayout) rootView;

      // This lookup runs after the cast, so with a wrong root type the exception is a
      // ClassCastException even if tv_detail_bag is missing.
      id = R.id.tv_detail_bag;
      TextView tvDetailBag = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBag == null) {
        break missingId;
      }

      return new LayoutDetailBagBinding((RelativeLayout) rootView, ivDetailBag, layoutFloat,
          tvDetailBag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
