/*
 * Holds typed references to the views of a small ad layout whose root is a NativeAdContainer. Both
 * inflate overloads end in bind, which looks up eight child views by id in a fixed order, casts
 * the root partway through, and either builds the binding or throws naming the first absent id.
 * All fields are final, so one instance stays tied to the single view tree it was bound from.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.zendelia.funlife.R;

public final class LayoutGdtadvertViewSmallBinding implements ViewBinding {
  @NonNull
  private final NativeAdContainer rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flMediaRoot;

  @NonNull
  public final MediaView gdtMediaView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeableImageView ivImg;

  /**
   * Not found by lookup: bind assigns the root view itself here, so this field and getRoot()
   * return the same container.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private LayoutGdtadvertViewSmallBinding(@NonNull NativeAdContainer rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flMediaRoot,
      @NonNull MediaView gdtMediaView, @NonNull ImageView ivBg,
      @NonNull ShapeableImageView ivImg, @NonNull NativeAdContainer nativeAdContainer,
      @NonNull TextView tvDesc, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flMediaRoot = flMediaRoot;
    this.gdtMediaView = gdtMediaView;
    this.ivBg = ivBg;
    this.ivImg = ivImg;
    this.nativeAdContainer = nativeAdContainer;
    this.tvDesc = tvDesc;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGdtadvertViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGdtadvertViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the parent still supplies
    // layout params while the result stays the layout's own root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_gdtadvert_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGdtadvertViewSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = com.zendelia.funlife.xmyp.R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.fl_media_root;
      FrameLayout flMediaRoot = ViewBindings.findChildViewById(rootView, id);
      if (flMediaRoot == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.gdt_media_view;
      MediaView gdtMediaView = ViewBindings.findChildViewById(rootView, id);
      if (gdtMediaView == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of another type throws ClassCastException
      // here, after iv_img is found but before tv_desc is looked for.
      NativeAdContainer nativeAdContainer = (NativeAdContainer) rootView;

      id = com.zendelia.funlife.xmyp.R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = com.zendelia.funlife.xmyp.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGdtadvertViewSmallBinding((NativeAdContainer) rootView, clRoot, flMediaRoot,
          gdtMediaView, ivBg, ivImg, nativeAdContainer, tvDesc, tvSubmit, tvTitle);
    }
    // Example: if only tv_submit is absent, the earlier lookups pass, the block exits with id
    // holding tv_submit's value, and getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
