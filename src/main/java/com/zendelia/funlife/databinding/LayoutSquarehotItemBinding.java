/*
 * Wraps a layout whose whole content is one SquareHotItemView, exposed both through getRoot and as
 * squarehotItem. bind just checks and casts the given view.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.activity.SquareHotItemView;

public final class LayoutSquarehotItemBinding implements ViewBinding {
  @NonNull
  private final SquareHotItemView rootView;

  @NonNull
  public final SquareHotItemView squarehotItem;

  private LayoutSquarehotItemBinding(@NonNull SquareHotItemView rootView,
      @NonNull SquareHotItemView squarehotItem) {
    this.rootView = rootView;
    this.squarehotItem = squarehotItem;
  }

  @Override
  @NonNull
  public SquareHotItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSquarehotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSquarehotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_squarehot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSquarehotItemBinding bind(@NonNull View rootView) {
    // A null view is rejected here; without this check, the casts would pass null through into
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a SquareHotItemView, such as a root from another layout, makes this
    // cast throw ClassCastException.
    SquareHotItemView squarehotItem = (SquareHotItemView) rootView;

    return new LayoutSquarehotItemBinding((SquareHotItemView) rootView, squarehotItem);
  }
}
