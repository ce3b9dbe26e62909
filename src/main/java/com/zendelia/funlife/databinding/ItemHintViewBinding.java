/*
 * Binds the item_hint_view layout, a RelativeLayout with one TextView, exposing the text view as a
 * field and the layout through getRoot.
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

public final class ItemHintViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHintView;

  private ItemHintViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvHintView) {
    this.rootView = rootView;
    this.tvHintView = tvHintView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view and returning the parent
    // instead. Setting attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHintViewBinding bind(@NonNull View rootView) {
    int id;
    // Only the hint text view is required. If it is absent, the break skips construction and the
    // resource name of tv_hintView goes into the exception message. A root that is not a
    // RelativeLayout fails at the cast instead.
    missingId: {
      id = R.id.tv_hintView;
      TextView tvHintView = ViewBindings.findChildViewById(rootView, id);
      if (tvHintView == null) {
        break missingId;
      }

      return new ItemHintViewBinding((RelativeLayout) rootView, tvHintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
