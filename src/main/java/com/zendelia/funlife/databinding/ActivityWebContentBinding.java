/*
 * Binds the web content screen, whose root is a FrameLayout. Its children are a WebView subclass,
 * a banner ad view, a flow ad frame, two back images, title and countdown texts, a question icon,
 * a RelativeLayout title row and two includes. One include is a no-network layout and the other a
 * web title, and each is wrapped in its own binding. bind resolves eleven ids in the order written
 * and then reuses the root itself as layoutParent, so the twelve public fields are either all set
 * or none are.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.R;
import com.zendelia.funlife.ui.widget.view.LollipopFixedWebView;
import com.zendelia.funlife.utils.advert.BannerAdView;

public final class ActivityWebContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout flFlowAd;
  @NonNull
  public final BannerAdView frameAdvert;
  @NonNull
  public final ImageView btnBack1;
  @NonNull
  public final ImageView btnBackWhite;
  @NonNull
  public final LayoutNoNetBinding includeNoNet;
  @NonNull
  public final LayoutWebTitleBinding includeWeb;
  @NonNull
  public final ImageView ivQuestion1;
  @NonNull
  public final RelativeLayout layoutWebTitle;
  @NonNull
  public final TextView tvTimeDown;
  @NonNull
  public final TextView tvTitle1;
  @NonNull
  public final LollipopFixedWebView webView;
  /**
   * layoutParent refers to the same object as the private root, so changes made through it also
   * show through getRoot().
   */
  @NonNull
  public final FrameLayout layoutParent;
  /**
   * The constructor takes the root twice, as rootView and as layoutParent, and bind passes the
   * same view for both.
   */
  private ActivityWebContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFlowAd, @NonNull BannerAdView frameAdvert, @NonNull ImageView btnBack1, @NonNull ImageView btnBackWhite, @NonNull LayoutNoNetBinding includeNoNet, @NonNull LayoutWebTitleBinding includeWeb, @NonNull ImageView ivQuestion1, @NonNull RelativeLayout layoutWebTitle, @NonNull TextView tvTimeDown, @NonNull TextView tvTitle1, @NonNull LollipopFixedWebView webView,
      @NonNull FrameLayout layoutParent) {
    this.rootView = rootView;
    this.flFlowAd = flFlowAd;
    this.frameAdvert = frameAdvert;
    this.btnBack1 = btnBack1;
    this.btnBackWhite = btnBackWhite;
    this.includeNoNet = includeNoNet;
    this.includeWeb = includeWeb;
    this.ivQuestion1 = ivQuestion1;
    this.layoutWebTitle = layoutWebTitle;
    this.tvTimeDown = tvTimeDown;
    this.tvTitle1 = tvTitle1;
    this.webView = webView;
    this.layoutParent = layoutParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag and done with addView below. Passing parent here lets the
    // inflater create layout params that fit it.
    View root = inflater.inflate(R.layout.activity_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    missingId: {
      // Lookup order follows the statements below, not field or name order. It fixes which id the
      // error reports when several are absent: fl_flow_ad, for example, wins over web_view.
      id = R.id.fl_flow_ad;
      FrameLayout flFlowAd = ViewBindings.findChildViewById(rootView, id);
      if (flFlowAd == null) {
        break missingId;
      }

      id = R.id.frame_advert;
      BannerAdView frameAdvert = ViewBindings.findChildViewById(rootView, id);
      if (frameAdvert == null) {
        break missingId;
      }

      id = R.id.btn_back1;
      ImageView btnBack1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.btn_back_white;
      ImageView btnBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnBackWhite == null) {
        break missingId;
      }

      id = R.id.include_no_net;
      View includeNoNet = ViewBindings.findChildViewById(rootView, id);
      if (includeNoNet == null) {
        break missingId;
      }
      // Both includes are checked for null before their bindings are built, so neither nested bind
      // ever receives null.
      LayoutNoNetBinding binding_includeNoNet = LayoutNoNetBinding.bind(includeNoNet);

      id = R.id.include_web;
      View includeWeb = ViewBindings.findChildViewById(rootView, id);
      if (includeWeb == null) {
        break missingId;
      }
      LayoutWebTitleBinding binding_includeWeb = LayoutWebTitleBinding.bind(includeWeb);

      id = R.id.iv_question1;
      ImageView ivQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion1 == null) {
        break missingId;
      }

      id = R.id.layout_web_title;
      RelativeLayout layoutWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_down;
      TextView tvTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDown == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.web_view;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is the parent that a full-screen video view is added to.
      FrameLayout layoutParent = (FrameLayout) rootView;

      // This cast and the one above both require a FrameLayout root. Since layoutParent is not
      // found by id, it can never be the view named in the error message.
      return new ActivityWebContentBinding((FrameLayout) rootView, flFlowAd, frameAdvert, btnBack1, btnBackWhite, binding_includeNoNet, binding_includeWeb, ivQuestion1, layoutWebTitle, tvTimeDown, tvTitle1, webView,
          layoutParent);
    }
    // Reached only through a break. getResourceName makes the message show the id's resource name,
    // not its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
