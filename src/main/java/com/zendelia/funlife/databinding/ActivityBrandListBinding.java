/*
 * View binding for the brand list screen: bind finds the tab strip and the view pager under the
 * root LinearLayout and keeps them in final fields, and inflate builds the tree and then calls
 * bind.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zendelia.funlife.R;

public final class ActivityBrandListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerBrand;

  private ActivityBrandListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPagerBrand) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPagerBrand = viewPagerBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, so bind searches the
    // right tree; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before it runs, so when a break leaves the block, id names the view that
    // was not found.
    missingId: {
      // Both ids here come from the xmyp R class, not from the imported R.
      id = com.zendelia.funlife.xmyp.R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.view_pager_brand;
      ViewPager viewPagerBrand = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBrand == null) {
        break missingId;
      }

      return new ActivityBrandListBinding((LinearLayout) rootView, tabLayout, viewPagerBrand);
    }
    // Reached only through a break; for example, a layout without view_pager_brand ends here with
    // that resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
