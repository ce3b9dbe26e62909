/*
 * Binds layout_mall_head, a LinearLayout root holding two required RecyclerViews, rv_mall_banner
 * and rv_topic. inflate produces the view tree and optionally attaches it; bind looks up
 * rv_mall_banner then rv_topic and either returns a binding with all three views or throws
 * NullPointerException naming the first absent id.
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

public final class LayoutMallHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMallBanner;

  @NonNull
  public final RecyclerView rvTopic;

  private LayoutMallHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMallBanner, @NonNull RecyclerView rvTopic) {
    this.rootView = rootView;
    this.rvMallBanner = rvMallBanner;
    this.rvTopic = rvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams here; addView below is called only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_mall_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_mall_banner;
      RecyclerView rvMallBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvMallBanner == null) {
        break missingId;
      }

      // Checked after rv_mall_banner, so if both are missing the error names rv_mall_banner.
      id = R.id.rv_topic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutMallHeadBinding((LinearLayout) rootView, rvMallBanner, rvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
