/*
 * Binds layout_mall_goods_sort_title, a LinearLayout root with an ll_ratio LinearLayout and four
 * TextViews: tv_complex, tv_price, tv_ratio and tv_sales. Both inflate overloads end in bind,
 * which looks the five children up in that order, each under its own id, and returns a binding
 * only when every lookup succeeds. The first missing child ends the search and its resource name
 * goes into a NullPointerException.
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

public final class LayoutMallGoodsSortTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final TextView tvComplex;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvSales;

  private LayoutMallGoodsSortTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRatio, @NonNull TextView tvComplex, @NonNull TextView tvPrice,
      @NonNull TextView tvRatio, @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.llRatio = llRatio;
    this.tvComplex = tvComplex;
    this.tvPrice = tvPrice;
    this.tvRatio = tvRatio;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallGoodsSortTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallGoodsSortTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached at this step; parent only provides LayoutParams, and attachToParent true
    // requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.layout_mall_goods_sort_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallGoodsSortTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reset before each lookup, so when the labeled block is left early it still holds the
    // id that failed.
    missingId: {
      id = R.id.ll_ratio;
      // A view found under ll_ratio that is not a LinearLayout throws ClassCastException at this
      // assignment, not the missing-id error.
      LinearLayout llRatio = ViewBindings.findChildViewById(rootView, id);
      if (llRatio == null) {
        break missingId;
      }

      id = R.id.tv_complex;
      TextView tvComplex = ViewBindings.findChildViewById(rootView, id);
      if (tvComplex == null) {
        break missingId;
      }

      // The tv_price id comes from com.zendelia.funlife.xmyp.R, not this package's R. The layout must
      // carry that exact id or bind throws.
      id = com.zendelia.funlife.xmyp.R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      // tv_sales likewise uses the com.zendelia.funlife.xmyp.R id. The two R classes are not
      // interchangeable here.
      id = com.zendelia.funlife.xmyp.R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      return new LayoutMallGoodsSortTitleBinding((LinearLayout) rootView, llRatio, tvComplex,
          tvPrice, tvRatio, tvSales);
    }
    // Example: ll_ratio and tv_complex found but tv_price absent leaves id at the tv_price id, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
