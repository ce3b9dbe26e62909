/*
 * Binds a LinearLayout holding a nested LinearLayout, two images and three text views. Both
 * inflate overloads end in bind. bind resolves the six children in a fixed order and throws naming
 * the first id it cannot find. The root cast happens only at the return, so a missing view is
 * reported before a root of the wrong type.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutGoodsTypeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnPrice;

  @NonNull
  public final ImageView ivPriceDown;

  @NonNull
  public final ImageView ivPriceUp;

  @NonNull
  public final TextView tvCompres;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  /**
   * Private; instances come only from bind after every lookup has returned a view.
   */
  private LayoutGoodsTypeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPrice, @NonNull ImageView ivPriceDown,
      @NonNull ImageView ivPriceUp, @NonNull TextView tvCompres, @NonNull TextView tvPrice,
      @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.ivPriceDown = ivPriceDown;
    this.ivPriceUp = ivPriceUp;
    this.tvCompres = tvCompres;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding wraps the layout root; a true attachToParent calls
    // addView on parent, which then must not be null.
    View root = inflater.inflate(R.layout.layout_goods_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsTypeTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_price;
      LinearLayout btnPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.iv_price_down;
      ImageView ivPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceDown == null) {
        break missingId;
      }

      id = R.id.iv_price_up;
      ImageView ivPriceUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceUp == null) {
        break missingId;
      }

      id = R.id.tv_compres;
      TextView tvCompres = ViewBindings.findChildViewById(rootView, id);
      if (tvCompres == null) {
        break missingId;
      }

      // tv_price and tv_sales use ids from com.zendelia.funlife.xmyp.R while the first four use R;
      // the layout's views must carry those exact ids.
      id = com.zendelia.funlife.xmyp.R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      return new LayoutGoodsTypeTitleBinding((LinearLayout) rootView, btnPrice, ivPriceDown,
          ivPriceUp, tvCompres, tvPrice, tvSales);
    }
    // Example: if tv_compres is missing, btn_price, iv_price_down and iv_price_up pass, the block
    // exits with id holding tv_compres's value, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
