/*
 * Wraps the layout_item_mall_banner_top view tree, whose root is a Banner exposed both through
 * getRoot and the bannerMall field; inflate builds the tree, and bind stores that same root twice
 * after a null check.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.R;
import com.youth.banner.Banner;

public final class LayoutItemMallBannerTopBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  /**
   * Refers to the same Banner object as rootView, not to a child view.
   */
  @NonNull
  public final Banner bannerMall;

  private LayoutItemMallBannerTopBinding(@NonNull Banner rootView, @NonNull Banner bannerMall) {
    this.rootView = rootView;
    this.bannerMall = bannerMall;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMallBannerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMallBannerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.layout_item_mall_banner_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMallBannerTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the banner, so no lookup can fail; a root that is not a Banner throws
    // ClassCastException here.
    Banner bannerMall = (Banner) rootView;

    return new LayoutItemMallBannerTopBinding((Banner) rootView, bannerMall);
  }
}
