/*
 * Binds a layout rooted at a RelativeLayout with four required children: an ImageView, a
 * ProgressBar, a TextView and a plain View. inflate builds the tree from layout_spike_progress and
 * passes it to bind, which checks each id in order. bind then either returns a binding holding all
 * four or throws, naming the first missing one.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutSpikeProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpikeRight;

  @NonNull
  public final ProgressBar pbSpikeRate;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as plain View, so callers see only View methods on it.
   */
  @NonNull
  public final View vSecond;

  private LayoutSpikeProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSpikeRight, @NonNull ProgressBar pbSpikeRate,
      @NonNull TextView tvProgress, @NonNull View vSecond) {
    this.rootView = rootView;
    this.ivSpikeRight = ivSpikeRight;
    this.pbSpikeRate = pbSpikeRate;
    this.tvProgress = tvProgress;
    this.vSecond = vSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpikeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpikeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lends its layout params to the root; the addView below then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_spike_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpikeProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_spike_right;
      ImageView ivSpikeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSpikeRight == null) {
        break missingId;
      }

      id = R.id.pb_spike_rate;
      ProgressBar pbSpikeRate = ViewBindings.findChildViewById(rootView, id);
      if (pbSpikeRate == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // v_second is checked last, so it is reported only when the three views before it were all
      // found.
      id = R.id.v_second;
      View vSecond = ViewBindings.findChildViewById(rootView, id);
      if (vSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutSpikeProgressBinding((RelativeLayout) rootView, ivSpikeRight, pbSpikeRate,
          tvProgress, vSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
