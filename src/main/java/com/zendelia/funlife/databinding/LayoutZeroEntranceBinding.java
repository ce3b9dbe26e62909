/*
 * Gives typed access to the views of the layout_zero_entrance layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind looks up three child ids in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. Instances
 * come only from bind, so every public field holds a view that was actually found.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendelia.funlife.R;

public final class LayoutZeroEntranceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view passed in to ConstraintLayout, so a layout with any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIv;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final TextView tvPrice;

  private LayoutZeroEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIv, @NonNull ShapeableImageView ivImg,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clIv = clIv;
    this.ivImg = ivImg;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZeroEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZeroEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given, so the parent only supplies
    // layout parameters. Attaching happens in the addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_zero_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZeroEntranceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cl_iv;
      ConstraintLayout clIv = ViewBindings.findChildViewById(rootView, id);
      if (clIv == null) {
        break missingId;
      }

      // This id and tv_price come from com.zendelia.funlife.xmyp.R, not this package's R, so the layout
      // must declare them under those ids.
      id = com.zendelia.funlife.xmyp.R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new LayoutZeroEntranceBinding((ConstraintLayout) rootView, clIv, ivImg, tvPrice);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // cl_iv is found but iv_img is absent, the message names the iv_img resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
