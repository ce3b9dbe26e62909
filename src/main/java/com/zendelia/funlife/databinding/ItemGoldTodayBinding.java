/*
 * Wraps the item_gold_today row layout, a LinearLayout with three TextViews, so a holder can reach
 * them without repeated lookups. inflate turns the layout into views and passes the root to bind.
 * bind resolves each child by id and builds the binding, or throws when one is absent.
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

public final class ItemGoldTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoldGetNub;

  @NonNull
  public final TextView tvGoldName;

  @NonNull
  public final TextView tvGoldTime;

  private ItemGoldTodayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoldGetNub,
      @NonNull TextView tvGoldName, @NonNull TextView tvGoldTime) {
    this.rootView = rootView;
    this.tvGoldGetNub = tvGoldGetNub;
    this.tvGoldName = tvGoldName;
    this.tvGoldTime = tvGoldTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so the returned view is always the inflated row rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_gold_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldTodayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if tv_gold_name is absent, id holds R.id.tv_gold_name, tv_gold_time is
    // never searched, and the message names tv_gold_name.
    missingId: {
      id = R.id.tv_gold_get_nub;
      TextView tvGoldGetNub = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldGetNub == null) {
        break missingId;
      }

      id = R.id.tv_gold_name;
      TextView tvGoldName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldName == null) {
        break missingId;
      }

      id = R.id.tv_gold_time;
      TextView tvGoldTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldTime == null) {
        break missingId;
      }

      return new ItemGoldTodayBinding((LinearLayout) rootView, tvGoldGetNub, tvGoldName,
          tvGoldTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
