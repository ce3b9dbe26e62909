/*
 * Binds a layout whose root is a NestedScrollView holding an iv_no_net ImageView, a layout_no_net
 * LinearLayout and two TextViews, tv_retry and tv_text, all required. Both inflate overloads
 * inflate without attaching, add the root to parent on request and call bind, which looks the four
 * children up in that order and throws NullPointerException naming the first missing id. A
 * returned binding therefore never has a null field.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutMeituanNoPermissionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivNoNet;

  @NonNull
  public final LinearLayout layoutNoNet;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvText;

  private LayoutMeituanNoPermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivNoNet, @NonNull LinearLayout layoutNoNet, @NonNull TextView tvRetry,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivNoNet = ivNoNet;
    this.layoutNoNet = layoutNoNet;
    this.tvRetry = tvRetry;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeituanNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeituanNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent sets LayoutParams only; with attachToParent true it must be non-null, since the root
    // is added to it by hand.
    View root = inflater.inflate(R.layout.layout_meituan_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeituanNoPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_no_net;
      // id is reassigned before every lookup so the error path below reports exactly the lookup
      // that failed.
      ImageView ivNoNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNet == null) {
        break missingId;
      }

      // layout_no_net and tv_retry use ids from com.zendelia.funlife.xmyp.R, while the others use this
      // package's R. The layout must carry each exact id.
      id = com.zendelia.funlife.xmyp.R.id.layout_no_net;
      LinearLayout layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast; another root type throws
      // ClassCastException.
      return new LayoutMeituanNoPermissionBinding((NestedScrollView) rootView, ivNoNet, layoutNoNet,
          tvRetry, tvText);
    }
    // Example: with iv_no_net present but layout_no_net absent, id holds the layout_no_net id, and
    // its name comes from the root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
