/*
 * Binds a layout that is only one ImageView; bind casts the root and stores it twice, so getRoot()
 * and ivRecomLogo are the same view.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.R;

public final class LayoutGoodsRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivRecomLogo;

  private LayoutGoodsRecommendItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivRecomLogo) {
    this.rootView = rootView;
    this.ivRecomLogo = ivRecomLogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_goods_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsRecommendItemBinding bind(@NonNull View rootView) {
    // With no child lookup, this check and the casts are the only validation: null throws
    // NullPointerException naming rootView, and a non-ImageView root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivRecomLogo = (ImageView) rootView;

    return new LayoutGoodsRecommendItemBinding((ImageView) rootView, ivRecomLogo);
  }
}
