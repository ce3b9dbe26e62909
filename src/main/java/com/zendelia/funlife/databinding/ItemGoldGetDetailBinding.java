/*
 * Binds the item_gold_get_detail layout, a LinearLayout holding a RecyclerView and a TextView, to
 * typed fields. Callers either inflate the layout, which then hands the new root to bind, or call
 * bind on an already inflated view. Both paths end in the private constructor, so after a
 * successful bind the fields are set once and are never null.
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

public final class ItemGoldGetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTodayGold;

  @NonNull
  public final TextView tvTime;

  private ItemGoldGetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTodayGold, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rvTodayGold = rvTodayGold;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldGetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldGetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches, so the inflated
    // root comes back rather than the parent. Attaching is done by hand below, and passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_gold_get_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldGetDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_today_gold;
      RecyclerView rvTodayGold = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayGold == null) {
        break missingId;
      }

      // The tv_time id is read from the xmyp package's R class, not the one the layout is inflated
      // from.
      id = com.zendelia.funlife.xmyp.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemGoldGetDetailBinding((LinearLayout) rootView, rvTodayGold, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
