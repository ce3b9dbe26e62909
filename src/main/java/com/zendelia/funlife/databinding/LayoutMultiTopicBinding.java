/*
 * Binds layout_multi_topic, whose CardView root holds an img_multi_bg ImageView, a MagicIndicator
 * and a ViewPager2, all required. The root itself fills llMultiTopic, so the binding keeps the
 * same CardView in two fields. Both inflate overloads end in bind, which checks the three children
 * in order and throws NullPointerException naming the first missing id.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zendelia.funlife.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutMultiTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgMultiBg;

  @NonNull
  public final CardView llMultiTopic;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPagerMulti;

  private LayoutMultiTopicBinding(@NonNull CardView rootView, @NonNull ImageView imgMultiBg,
      @NonNull CardView llMultiTopic, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPagerMulti) {
    this.rootView = rootView;
    this.imgMultiBg = imgMultiBg;
    this.llMultiTopic = llMultiTopic;
    this.magicIndicator = magicIndicator;
    this.viewPagerMulti = viewPagerMulti;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; when attachToParent is true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_multi_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_multi_bg;
      ImageView imgMultiBg = ViewBindings.findChildViewById(rootView, id);
      if (imgMultiBg == null) {
        break missingId;
      }

      // llMultiTopic is the root view itself, so no lookup or null check is needed; it is the same
      // object as rootView, and a non-CardView root throws ClassCastException here.
      CardView llMultiTopic = (CardView) rootView;

      // id moves past img_multi_bg only after that lookup succeeds, so a missing magic_indicator
      // is the one named in the error.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager_multi;
      ViewPager2 viewPagerMulti = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMulti == null) {
        break missingId;
      }

      return new LayoutMultiTopicBinding((CardView) rootView, imgMultiBg, llMultiTopic,
          magicIndicator, viewPagerMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
