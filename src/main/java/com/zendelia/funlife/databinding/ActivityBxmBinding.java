/*
 * View binding for a layout with a feed ad button and a container: bind looks up the button and
 * the container, reuses the root itself as llRoot, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class ActivityBxmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFeedAd;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llRoot;

  private ActivityBxmBinding(@NonNull LinearLayout rootView, @NonNull Button btFeedAd,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btFeedAd = btFeedAd;
    this.llContainer = llContainer;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBxmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBxmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the new root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bxm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBxmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id set to that view, for example ll_container if the button
    // was found but the container was not.
    missingId: {
      id = R.id.bt_feed_ad;
      Button btFeedAd = ViewBindings.findChildViewById(rootView, id);
      if (btFeedAd == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // llRoot is the root itself, not a child found by lookup, so it needs no null check and is
      // the same object that getRoot returns.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new ActivityBxmBinding((LinearLayout) rootView, btFeedAd, llContainer, llRoot);
    }
    // Runs only after a break and turns the failed id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
