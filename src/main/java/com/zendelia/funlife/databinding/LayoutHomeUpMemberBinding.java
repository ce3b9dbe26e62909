/*
 * Wraps the layout_home_up_member view tree: a LinearLayout root with a LooperTextView, a TextView
 * and a ViewFlipper. Both inflate overloads build the tree and call bind. bind finds the three
 * children in a fixed order and builds the binding through the private constructor only when all
 * are present; otherwise it throws, naming the first one missing.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.view.LooperTextView;

public final class LayoutHomeUpMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LooperTextView loopTv;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final ViewFlipper vfText;

  private LayoutHomeUpMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LooperTextView loopTv, @NonNull TextView tvOpenVip,
      @NonNull ViewFlipper vfText) {
    this.rootView = rootView;
    this.loopTv = loopTv;
    this.tvOpenVip = tvOpenVip;
    this.vfText = vfText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeUpMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeUpMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_up_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeUpMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run loop_tv, tv_open_vip, vf_text; each reassigns id first, and the first null
      // lookup breaks out, so no later view is searched.
      id = R.id.loop_tv;
      LooperTextView loopTv = ViewBindings.findChildViewById(rootView, id);
      if (loopTv == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.vf_text;
      ViewFlipper vfText = ViewBindings.findChildViewById(rootView, id);
      if (vfText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new LayoutHomeUpMemberBinding((LinearLayout) rootView, loopTv, tvOpenVip, vfText);
    }
    // Example: if loop_tv and tv_open_vip are found but vf_text is not, the third break leaves id
    // at R.id.vf_text, and the message ends with vf_text's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
