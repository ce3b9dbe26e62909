/*
 * Wraps the layout_infoflowadvert_view view tree, whose LinearLayout root is also exposed under
 * the field name infoflowAdvertRoot. inflate builds the tree, and bind, after a null check, stores
 * the root in both fields without any child lookup.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendelia.funlife.R;

public final class LayoutInfoflowadvertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object that getRoot returns, not a child of it.
   */
  @NonNull
  public final LinearLayout infoflowAdvertRoot;

  private LayoutInfoflowadvertViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoflowAdvertRoot) {
    this.rootView = rootView;
    this.infoflowAdvertRoot = infoflowAdvertRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.layout_infoflowadvert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoflowadvertViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself fills infoflowAdvertRoot, so bind cannot fail with a missing-ID error, only
    // with the null check or a ClassCastException if the root is not a LinearLayout.
    LinearLayout infoflowAdvertRoot = (LinearLayout) rootView;

    return new LayoutInfoflowadvertViewBinding((LinearLayout) rootView, infoflowAdvertRoot);
  }
}
