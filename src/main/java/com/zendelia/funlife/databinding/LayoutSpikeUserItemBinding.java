/*
 * Binds a layout rooted at a LinearLayout with two ImageViews and two TextViews, kept in public
 * final fields alongside the root. inflate creates the tree from layout_spike_user_item and hands
 * it to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * carrying the resource name of the first child it cannot find. The id for iv_header is resolved
 * through a separate R class, while the rest use the app's R.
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

public final class LayoutSpikeUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSecond;

  private LayoutSpikeUserItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivNumber, @NonNull TextView tvPhone, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivNumber = ivNumber;
    this.tvPhone = tvPhone;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpikeUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpikeUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the parent only supplies layout params during
    // inflation. As a result, attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_spike_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpikeUserItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Unlike the other ids here, iv_header is looked up through the com.zendelia.funlife.xmyp R
      // class.
      id = com.zendelia.funlife.xmyp.R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // From here on the ids come from the app's R class again; if iv_header was missing, bind
      // never gets this far.
      id = R.id.iv_number;
      ImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Every child was found, so each field of the new binding is non-null; the cast requires a
      // LinearLayout root.
      return new LayoutSpikeUserItemBinding((LinearLayout) rootView, ivHeader, ivNumber, tvPhone,
          tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
