/*
 * Binds the phone bill list screen: a find-order TextView, a title bar include, a StatusView, a
 * SmartRefreshLayout and a RecyclerView. inflate inflates the layout and hands the root to bind.
 * bind looks up the five ids in a fixed order and throws on the first one it cannot find, so every
 * public field of a built instance is set. Nothing is cached, and each call builds a new binding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.funlife.ui.widget.status_view.StatusView;
import com.zendelia.funlife.R;

public final class ActivityPhoneBillListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFindOrder;

  @NonNull
  public final LayoutTitleBarBinding include;

  @NonNull
  public final StatusView multiView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGoodsList;

  private ActivityPhoneBillListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFindOrder, @NonNull LayoutTitleBarBinding include,
      @NonNull StatusView multiView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvGoodsList) {
    this.rootView = rootView;
    this.btnFindOrder = btnFindOrder;
    this.include = include;
    this.multiView = multiView;
    this.refreshLayout = refreshLayout;
    this.rvGoodsList = rvGoodsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the parent's layout
    // params while attachment is decided here. A null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_phone_bill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBillListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      // Lookups run in id-name order. If multiView and rv_goods_list are both absent, the break at
      // multiView fires first and multiView is reported.
      id = R.id.btn_find_order;
      TextView btnFindOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnFindOrder == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_include = LayoutTitleBarBinding.bind(include);

      id = R.id.multiView;
      StatusView multiView = ViewBindings.findChildViewById(rootView, id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_goods_list;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      // Every constructor argument is known to be non-null here, which matches the @NonNull
      // fields.
      return new ActivityPhoneBillListBinding((LinearLayout) rootView, btnFindOrder,
          binding_include, multiView, refreshLayout, rvGoodsList);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
