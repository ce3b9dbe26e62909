/*
 * Binds a LinearLayout that holds one RecyclerView. The inflate overloads hand the inflated root
 * to bind, which needs only that one id. bind throws naming the id when it is absent, and casts
 * the root only when it builds the binding.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutHeadBrandListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBrandHead;

  private LayoutHeadBrandListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBrandHead) {
    this.rootView = rootView;
    this.rvBrandHead = rvBrandHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_head_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadBrandListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_brand_head;
      // The RecyclerView must be a descendant of the root; a root that is itself the RecyclerView
      // is not matched.
      RecyclerView rvBrandHead = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandHead == null) {
        break missingId;
      }

      return new LayoutHeadBrandListBinding((LinearLayout) rootView, rvBrandHead);
    }
    // With a single lookup, reaching here always means rv_brand_head was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
