/*
 * Wraps a layout whose root view is itself a MallSortTitleView, so no child lookup is needed:
 * getRoot and mallSortView return the same object.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.view.MallSortTitleView;

public final class LayoutSortTitleBinding implements ViewBinding {
  @NonNull
  private final MallSortTitleView rootView;

  @NonNull
  public final MallSortTitleView mallSortView;

  private LayoutSortTitleBinding(@NonNull MallSortTitleView rootView,
      @NonNull MallSortTitleView mallSortView) {
    this.rootView = rootView;
    this.mallSortView = mallSortView;
  }

  @Override
  @NonNull
  public MallSortTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sort_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortTitleBinding bind(@NonNull View rootView) {
    // Even with the NonNull annotation, a null view from a caller that ignores it is stopped here
    // with a named NullPointerException. Without this check, the null would pass through the casts
    // into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a MallSortTitleView, this cast throws ClassCastException.
    MallSortTitleView mallSortView = (MallSortTitleView) rootView;

    return new LayoutSortTitleBinding((MallSortTitleView) rootView, mallSortView);
  }
}
