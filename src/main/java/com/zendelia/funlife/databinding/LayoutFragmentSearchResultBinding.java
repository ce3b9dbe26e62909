/*
 * Gives typed access to the views of the search result layout. Both inflate methods end in bind.
 * bind resolves five child views by id, plus one included view that it wraps by calling
 * LayoutGoodsTypeTitleBinding.bind, and passes them to the private constructor. A missing view
 * stops bind with a NullPointerException naming the first absent id in lookup order.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zendelia.funlife.R;

/**
 * Binding for R.layout.layout_fragment_search_result with a LinearLayout root. Every id here comes
 * from com.zendelia.funlife.R.
 */
public final class LayoutFragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvGuest;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a nested binding object rather than a view. bind finds the view with id sort and wraps
   * it with LayoutGoodsTypeTitleBinding.bind before storing it here.
   */
  @NonNull
  public final LayoutGoodsTypeTitleBinding sort;

  @NonNull
  public final TextView titleGuest;

  private LayoutFragmentSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvGuest, @NonNull NestedScrollView scrollView,
      @NonNull LayoutGoodsTypeTitleBinding sort, @NonNull TextView titleGuest) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rvGoods = rvGoods;
    this.rvGuest = rvGuest;
    this.scrollView = scrollView;
    this.sort = sort;
    this.titleGuest = titleGuest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the inflated root itself. Attaching happens
    // below, and a null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_guest;
      RecyclerView rvGuest = ViewBindings.findChildViewById(rootView, id);
      if (rvGuest == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sort;
      // Looked up as a plain View because only its presence is checked here; its typed handling is
      // left to the nested binding.
      View sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }
      // Any exception from this nested bind is not caught here, so it leaves this method before
      // title_guest is checked. If both the included layout and title_guest are at fault, the
      // error comes from the nested bind.
      LayoutGoodsTypeTitleBinding sortBinding = LayoutGoodsTypeTitleBinding.bind(sort);

      id = R.id.title_guest;
      TextView titleGuest = ViewBindings.findChildViewById(rootView, id);
      if (titleGuest == null) {
        break missingId;
      }

      return new LayoutFragmentSearchResultBinding((LinearLayout) rootView, refresh, rvGoods,
          rvGuest, scrollView, sortBinding, titleGuest);
    }
    // Turns the id held at the break into a name of the form package:id/entry for the message, for
    // example one ending in id/rv_guest when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
