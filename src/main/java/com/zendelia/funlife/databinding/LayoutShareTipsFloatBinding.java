/*
 * Binds a layout rooted at a LinearLayout with two required children, a close ImageView and a tips
 * TextView, held in public final fields beside the root. inflate creates the view tree and hands
 * it to bind, which checks the children in a fixed order and throws, naming the first one it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;

public final class LayoutShareTipsFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseShareTips;

  @NonNull
  public final TextView tvShareTips;

  private LayoutShareTipsFloatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseShareTips, @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.btnCloseShareTips = btnCloseShareTips;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareTipsFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareTipsFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must supply a non-null parent, since addView is called
    // on it. Passing parent here with attach false only lends its layout params.
    View root = inflater.inflate(R.layout.layout_share_tips_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareTipsFloatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_close_share_tips;
      ImageView btnCloseShareTips = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseShareTips == null) {
        break missingId;
      }

      // This lookup runs only after the close button was found, so if both views are missing the
      // error names btn_close_share_tips.
      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      return new LayoutShareTipsFloatBinding((LinearLayout) rootView, btnCloseShareTips,
          tvShareTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
