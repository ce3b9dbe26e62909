/*
 * Wraps a layout that is a single ShapeableImageView with no children, so bind performs no id
 * lookup and getRoot and squarehotImgItem return the same view.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zendelia.funlife.R;

public final class LayoutSquarehotImgItemBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView squarehotImgItem;

  private LayoutSquarehotImgItemBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView squarehotImgItem) {
    this.rootView = rootView;
    this.squarehotImgItem = squarehotImgItem;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSquarehotImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSquarehotImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation. The view is attached through addView only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_squarehot_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSquarehotImgItemBinding bind(@NonNull View rootView) {
    // A null view is rejected before the cast, since casting null would succeed and leave both
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given view is not a ShapeableImageView.
    ShapeableImageView squarehotImgItem = (ShapeableImageView) rootView;

    return new LayoutSquarehotImgItemBinding((ShapeableImageView) rootView, squarehotImgItem);
  }
}
