/*
 * Binds the item_home_goods_tab layout, a LinearLayout with a tab title TextView and an ImageView
 * kept as vFlag. inflate and bind share one path: inflate produces the views, then bind looks up
 * the title and then the flag. bind either builds the binding or throws with the missing id's
 * resource name.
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

public final class ItemHomeGoodsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final ImageView vFlag;

  private ItemHomeGoodsTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabTitle,
      @NonNull ImageView vFlag) {
    this.rootView = rootView;
    this.tvTabTitle = tvTabTitle;
    this.vFlag = vFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGoodsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGoodsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the explicit addView keeps the returned
    // root the tab itself.
    View root = inflater.inflate(R.layout.item_home_goods_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGoodsTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.v_flag;
      // The v_flag widget must be an ImageView, or this assignment throws ClassCastException
      // rather than reaching the missing-id error.
      ImageView vFlag = ViewBindings.findChildViewById(rootView, id);
      if (vFlag == null) {
        break missingId;
      }

      return new ItemHomeGoodsTabBinding((LinearLayout) rootView, tvTabTitle, vFlag);
    }
    // Reached only through a break, so id is whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
