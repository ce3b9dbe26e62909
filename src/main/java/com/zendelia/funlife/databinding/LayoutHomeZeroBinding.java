/*
 * Wraps the layout_home_zero view tree: a ConstraintLayout root with a CountdownView, a
 * LinearLayout, a RecyclerView and an ImageView named tvMore. The inflate overloads build the tree
 * and hand the root to bind. bind checks the four children one after another and builds the
 * binding only if every one is found. Callers then reach the children through the public final
 * fields.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.countdown.CountdownView;

public final class LayoutHomeZeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountdownView cvZero;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView rvZero;

  @NonNull
  public final ImageView tvMore;

  private LayoutHomeZeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownView cvZero, @NonNull LinearLayout llTime,
      @NonNull RecyclerView rvZero, @NonNull ImageView tvMore) {
    this.rootView = rootView;
    this.cvZero = cvZero;
    this.llTime = llTime;
    this.rvZero = rvZero;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent is used only to build the root's layout params; the explicit addView
    // below means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeZeroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order is cv_zero, ll_time, rv_zero, tv_more; id is set before each search, so on a
      // miss it names that view and the rest are skipped.
      id = R.id.cv_zero;
      CountdownView cvZero = ViewBindings.findChildViewById(rootView, id);
      if (cvZero == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rv_zero;
      RecyclerView rvZero = ViewBindings.findChildViewById(rootView, id);
      if (rvZero == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ImageView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutHomeZeroBinding((ConstraintLayout) rootView, cvZero, llTime, rvZero,
          tvMore);
    }
    // Example: with cv_zero and ll_time present but rv_zero absent, the break leaves id at
    // R.id.rv_zero; tv_more is never searched, and the message ends with rv_zero's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
