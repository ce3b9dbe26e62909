/*
 * Binds the activity_main layout: a FrameLayout container, seven ImageViews and six LinearLayouts,
 * each looked up by id in bind and kept in a final field. The image and layout fields come in
 * matching names, such as ivHome with llHome, and ivPointEarnCash is the one image without a
 * layout of its own. inflate creates the tree and passes it through bind. bind is the only caller
 * of the constructor, so every field of any instance is non-null.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout so callers get it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivEarnCash;

  @NonNull
  public final ImageView ivEquity;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMall;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivPointEarnCash;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llEarnCash;

  @NonNull
  public final LinearLayout llEquity;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMall;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Private, so instances come only from bind. It stores its arguments without checks and relies
   * on bind having found each one.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivEarnCash, @NonNull ImageView ivEquity, @NonNull ImageView ivHome,
      @NonNull ImageView ivMall, @NonNull ImageView ivMine, @NonNull ImageView ivPointEarnCash,
      @NonNull ImageView ivVip, @NonNull LinearLayout llEarnCash, @NonNull LinearLayout llEquity,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llMall, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llVip) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivEarnCash = ivEarnCash;
    this.ivEquity = ivEquity;
    this.ivHome = ivHome;
    this.ivMall = ivMall;
    this.ivMine = ivMine;
    this.ivPointEarnCash = ivPointEarnCash;
    this.ivVip = ivVip;
    this.llEarnCash = llEarnCash;
    this.llEquity = llEquity;
    this.llHome = llHome;
    this.llMall = llMall;
    this.llMine = llMine;
    this.llVip = llVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument form with no parent and no attach, so placing the returned
    // root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the return value as the layout root. With
    // true, the inflater would return the parent instead, and bind would search from the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    // Each of the fourteen lookups sets id first. At the first null one, the break leaves this
    // block with id naming that view, and the later views are not searched.
    missingId: {
      id = R.id.frame_layout;
      // findChildViewById looks through the views below rootView, so how deeply a view is nested
      // in the layout does not change these lookups.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_earn_cash;
      ImageView ivEarnCash = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnCash == null) {
        break missingId;
      }

      id = R.id.iv_equity;
      ImageView ivEquity = ViewBindings.findChildViewById(rootView, id);
      if (ivEquity == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_mall;
      ImageView ivMall = ViewBindings.findChildViewById(rootView, id);
      if (ivMall == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_point_earn_cash;
      ImageView ivPointEarnCash = ViewBindings.findChildViewById(rootView, id);
      if (ivPointEarnCash == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The six LinearLayouts come after the seven ImageViews because lookups follow id order,
      // which is alphabetical. That order only decides which missing view is reported first.
      id = R.id.ll_earn_cash;
      LinearLayout llEarnCash = ViewBindings.findChildViewById(rootView, id);
      if (llEarnCash == null) {
        break missingId;
      }

      id = R.id.ll_equity;
      LinearLayout llEquity = ViewBindings.findChildViewById(rootView, id);
      if (llEquity == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_mall;
      LinearLayout llMall = ViewBindings.findChildViewById(rootView, id);
      if (llMall == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout, matching getRoot's return type;
      // any other root throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, frameLayout, ivEarnCash, ivEquity,
          ivHome, ivMall, ivMine, ivPointEarnCash, ivVip, llEarnCash, llEquity, llHome, llMall,
          llMine, llVip);
    }
    // getResourceName gives the package:type/entry form of the id that failed, and the
    // NullPointerException message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
