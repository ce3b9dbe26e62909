/*
 * Binds the activity_list layout, which holds two included layouts rather than plain views. bind
 * finds each include by id and wraps it in that layout's own binding class, so callers reach the
 * title bar and the list through includeBar and includeList. Lookups run in order and stop at the
 * first missing id, which a NullPointerException reports.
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

import com.zendelia.funlife.R;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding includeBar;

  @NonNull
  public final LayoutBaseListBinding includeList;

  private ActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding includeBar, @NonNull LayoutBaseListBinding includeList) {
    this.rootView = rootView;
    this.includeBar = includeBar;
    this.includeList = includeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so root is always the layout's own top view and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.include_bar;
      View includeBar = ViewBindings.findChildViewById(rootView, id);
      if (includeBar == null) {
        break missingId;
      }
      // The nested bind runs before include_list is looked up, so any exception it throws comes
      // first.
      LayoutTitleBarBinding binding_includeBar = LayoutTitleBarBinding.bind(includeBar);

      id = R.id.include_list;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      LayoutBaseListBinding binding_includeList = LayoutBaseListBinding.bind(includeList);

      return new ActivityListBinding((LinearLayout) rootView, binding_includeBar,
          binding_includeList);
    }
    // id holds whichever of include_bar or include_list was null, the only two ids checked here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
