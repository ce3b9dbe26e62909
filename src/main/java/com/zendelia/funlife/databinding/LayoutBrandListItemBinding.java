/*
 * Holds typed references for the layout_brand_list_item layout: a LinearLayout root with the
 * TextView btnMore, the brand image, the brand container, the goods RecyclerView and two brand
 * text fields. inflate hands the inflated root to bind, which looks up the six children in field
 * order and builds the instance only when all six are found.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutBrandListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final RelativeLayout layoutBrand;

  @NonNull
  public final RecyclerView rvBrandGoods;

  @NonNull
  public final TextView tvBrandDes;

  @NonNull
  public final TextView tvBrandName;

  private LayoutBrandListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull ImageView ivBrand, @NonNull RelativeLayout layoutBrand,
      @NonNull RecyclerView rvBrandGoods, @NonNull TextView tvBrandDes,
      @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivBrand = ivBrand;
    this.layoutBrand = layoutBrand;
    this.rvBrandGoods = rvBrandGoods;
    this.tvBrandDes = tvBrandDes;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; the parent, if any,
    // only shapes its layout params until addView runs.
    View root = inflater.inflate(R.layout.layout_brand_list_item, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when one fails the throw names exactly that
    // view and later lookups are skipped. For example, if tv_brand_des is missing, the first four
    // lookups succeed and the message names tv_brand_des.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.layout_brand;
      RelativeLayout layoutBrand = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrand == null) {
        break missingId;
      }

      id = R.id.rv_brand_goods;
      // rvBrandGoods is found but not configured here; its adapter and layout manager are left to
      // the caller.
      RecyclerView rvBrandGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandGoods == null) {
        break missingId;
      }

      id = R.id.tv_brand_des;
      TextView tvBrandDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDes == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new LayoutBrandListItemBinding((LinearLayout) rootView, btnMore, ivBrand, layoutBrand,
          rvBrandGoods, tvBrandDes, tvBrandName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
