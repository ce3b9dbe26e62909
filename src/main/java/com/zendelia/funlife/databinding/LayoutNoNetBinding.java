/*
 * Wraps the layout_no_net layout, a LinearLayout root holding a retry TextView. bind finds
 * tv_retry and exposes the root both through getRoot and as layoutNoNet.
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

public final class LayoutNoNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind does not look it up but casts rootView into it.
   */
  @NonNull
  public final LinearLayout layoutNoNet;

  @NonNull
  public final TextView tvRetry;

  private LayoutNoNetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutNoNet,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.layoutNoNet = layoutNoNet;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the LinearLayout root itself reaches bind even when a
    // parent is given. parent.addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, before construction.
      LinearLayout layoutNoNet = (LinearLayout) rootView;

      return new LayoutNoNetBinding((LinearLayout) rootView, layoutNoNet, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when tv_retry, the single lookup, is absent, so the message always names
    // tv_retry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
