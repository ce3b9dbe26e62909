/*
 * Holds typed references for the layout_complex_sort layout: a RelativeLayout root with three
 * TextViews and a plain View viewBlank. inflate inflates the layout unattached, attaches on
 * request, and passes the root to bind, which finds the four children in order and throws naming
 * the first missing one.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutComplexSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCommissionDesc;

  @NonNull
  public final TextView tvComplex;

  @NonNull
  public final TextView tvScore;

  /**
   * viewBlank is bound as a plain View, so any view type carrying id view_blank satisfies the
   * lookup.
   */
  @NonNull
  public final View viewBlank;

  private LayoutComplexSortBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCommissionDesc, @NonNull TextView tvComplex, @NonNull TextView tvScore,
      @NonNull View viewBlank) {
    this.rootView = rootView;
    this.tvCommissionDesc = tvCommissionDesc;
    this.tvComplex = tvComplex;
    this.tvScore = tvScore;
    this.viewBlank = viewBlank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComplexSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComplexSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_complex_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComplexSortBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; when one returns null, control breaks past the return
    // and the throw reports getResourceName of that id. If tv_score is missing, tv_commission_desc
    // and tv_complex are found first and the message names tv_score.
    missingId: {
      id = R.id.tv_commission_desc;
      TextView tvCommissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_complex;
      TextView tvComplex = ViewBindings.findChildViewById(rootView, id);
      if (tvComplex == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_blank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // Only reached when all four lookups are non-null; the root must be a RelativeLayout or the
      // cast throws.
      return new LayoutComplexSortBinding((RelativeLayout) rootView, tvCommissionDesc, tvComplex,
          tvScore, viewBlank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
