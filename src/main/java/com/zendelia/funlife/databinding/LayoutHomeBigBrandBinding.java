/*
 * Binds a LinearLayout with a Banner and a text view, and also exposes the root as llBrand. bind
 * finds the banner, casts the root, then finds the text view. It throws naming the first id it
 * cannot find, so callers get either a complete binding or an exception.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;
import com.youth.banner.Banner;

public final class LayoutHomeBigBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerBrand;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final TextView tvMoreBrand;

  /**
   * Private; bind is the only caller, passing the root twice, as rootView and as llBrand.
   */
  private LayoutHomeBigBrandBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerBrand,
      @NonNull LinearLayout llBrand, @NonNull TextView tvMoreBrand) {
    this.rootView = rootView;
    this.bannerBrand = bannerBrand;
    this.llBrand = llBrand;
    this.tvMoreBrand = tvMoreBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBigBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBigBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_big_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBigBrandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_brand;
      Banner bannerBrand = ViewBindings.findChildViewById(rootView, id);
      if (bannerBrand == null) {
        break missingId;
      }

      // A cast, not a lookup, so llBrand equals getRoot(); a root of another type throws
      // ClassCastException here, after banner_brand is found but before tv_more_brand is checked.
      LinearLayout llBrand = (LinearLayout) rootView;

      id = R.id.tv_more_brand;
      TextView tvMoreBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBrand == null) {
        break missingId;
      }

      return new LayoutHomeBigBrandBinding((LinearLayout) rootView, bannerBrand, llBrand,
          tvMoreBrand);
    }
    // Example: with banner_brand present and tv_more_brand absent, the block exits with id holding
    // tv_more_brand's value, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
