/*
 * Gives typed, non-null access to the phone bill screen's views: a title bar include wrapped in
 * its own binding, a TabLayout and a ViewPager2. Both inflate overloads end in bind, which can
 * also be called on a view that was inflated elsewhere. bind resolves every id before the private
 * constructor runs, so an instance either holds all of its views or is never created.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zendelia.funlife.R;

public final class ActivityPhoneBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding include;

  @NonNull
  public final TabLayout tabPhoneBill;

  @NonNull
  public final ViewPager2 vpPhoneBill;

  private ActivityPhoneBillBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding include, @NonNull TabLayout tabPhoneBill,
      @NonNull ViewPager2 vpPhoneBill) {
    this.rootView = rootView;
    this.include = include;
    this.tabPhoneBill = tabPhoneBill;
    this.vpPhoneBill = vpPhoneBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent to build its layout params from.
   */
  @NonNull
  public static ActivityPhoneBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_phone_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBillBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is kept as its own binding, so the title bar's views are reached through the
      // include field.
      LayoutTitleBarBinding binding_include = LayoutTitleBarBinding.bind(include);

      id = R.id.tab_phone_bill;
      TabLayout tabPhoneBill = ViewBindings.findChildViewById(rootView, id);
      if (tabPhoneBill == null) {
        break missingId;
      }

      id = R.id.vp_phone_bill;
      ViewPager2 vpPhoneBill = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoneBill == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type fails with
      // ClassCastException, and only after all three lookups have succeeded.
      return new ActivityPhoneBillBinding((LinearLayout) rootView, binding_include, tabPhoneBill,
          vpPhoneBill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
