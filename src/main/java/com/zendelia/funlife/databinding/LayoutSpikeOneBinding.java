/*
 * Binds a layout rooted at a LinearLayout with ten required views inside it: a ConstraintLayout,
 * two CountdownView timers, two title images, a nested LinearLayout, two RecyclerViews and two
 * TextViews. The root itself is exposed twice, through getRoot and as llSpike. inflate builds the
 * tree from layout_spike_one and passes it to bind, which resolves each id in turn and throws on
 * the first absent one, so a binding is either complete or not created. Most ids come from the
 * app's R class, but cv_countdown is resolved through a different R class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.zendelia.funlife.R;

public final class LayoutSpikeOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSpikeTemplate;

  @NonNull
  public final CountdownView cvCountdown;

  @NonNull
  public final CountdownView cvCountdown2;

  @NonNull
  public final ImageView ivSpikeTitle;

  @NonNull
  public final ImageView ivSpikeTitle2;

  /**
   * llSpike is the same object as rootView, not a separate view found by id.
   */
  @NonNull
  public final LinearLayout llSpike;

  @NonNull
  public final LinearLayout llSpikeTemplate;

  @NonNull
  public final RecyclerView rvSession;

  @NonNull
  public final RecyclerView rvSpikeGoods;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSpikeSession;

  /**
   * Only bind calls this private constructor, after every reference has been checked non-null.
   */
  private LayoutSpikeOneBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSpikeTemplate, @NonNull CountdownView cvCountdown,
      @NonNull CountdownView cvCountdown2, @NonNull ImageView ivSpikeTitle,
      @NonNull ImageView ivSpikeTitle2, @NonNull LinearLayout llSpike,
      @NonNull LinearLayout llSpikeTemplate, @NonNull RecyclerView rvSession,
      @NonNull RecyclerView rvSpikeGoods, @NonNull TextView tvMore,
      @NonNull TextView tvSpikeSession) {
    this.rootView = rootView;
    this.clSpikeTemplate = clSpikeTemplate;
    this.cvCountdown = cvCountdown;
    this.cvCountdown2 = cvCountdown2;
    this.ivSpikeTitle = ivSpikeTitle;
    this.ivSpikeTitle2 = ivSpikeTitle2;
    this.llSpike = llSpike;
    this.llSpikeTemplate = llSpikeTemplate;
    this.rvSession = rvSession;
    this.rvSpikeGoods = rvSpikeGoods;
    this.tvMore = tvMore;
    this.tvSpikeSession = tvSpikeSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpikeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpikeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params on the
    // root. Note that attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_spike_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpikeOneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order matters for error reporting: id is overwritten before each lookup, so the exception
    // below names the first view in this sequence that is absent.
    missingId: {
      id = R.id.cl_spike_template;
      ConstraintLayout clSpikeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (clSpikeTemplate == null) {
        break missingId;
      }

      // This id comes from the com.zendelia.funlife.xmyp R class, not the app's own R, so renaming
      // cv_countdown there breaks this lookup.
      id = com.zendelia.funlife.xmyp.R.id.cv_countdown;
      CountdownView cvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvCountdown == null) {
        break missingId;
      }

      id = R.id.cv_countdown2;
      CountdownView cvCountdown2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCountdown2 == null) {
        break missingId;
      }

      id = R.id.iv_spike_title;
      ImageView ivSpikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSpikeTitle == null) {
        break missingId;
      }

      id = R.id.iv_spike_title2;
      ImageView ivSpikeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpikeTitle2 == null) {
        break missingId;
      }

      // No lookup happens here: llSpike is the root cast to LinearLayout, so it cannot be missing,
      // and id still holds iv_spike_title2 at this point.
      LinearLayout llSpike = (LinearLayout) rootView;

      id = R.id.ll_spike_template;
      LinearLayout llSpikeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llSpikeTemplate == null) {
        break missingId;
      }

      id = R.id.rv_session;
      RecyclerView rvSession = ViewBindings.findChildViewById(rootView, id);
      if (rvSession == null) {
        break missingId;
      }

      id = R.id.rv_spike_goods;
      RecyclerView rvSpikeGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvSpikeGoods == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_spike_session;
      TextView tvSpikeSession = ViewBindings.findChildViewById(rootView, id);
      if (tvSpikeSession == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is cast again for the rootView field, which is the
      // same object already held as llSpike.
      return new LayoutSpikeOneBinding((LinearLayout) rootView, clSpikeTemplate, cvCountdown,
          cvCountdown2, ivSpikeTitle, ivSpikeTitle2, llSpike, llSpikeTemplate, rvSession,
          rvSpikeGoods, tvMore, tvSpikeSession);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // For example, a missing tv_more yields a name ending in id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
