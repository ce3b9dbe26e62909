/*
 * Binds the welcome screen, rooted in a FrameLayout, to nine child views: two TextViews, a banner
 * FrameLayout, two LinearLayouts, a ProgressBar, a splash container FrameLayout, a splash
 * ViewPager2 and a PageIndicatorView. The inflate overloads create the layout and pass its root to
 * bind. bind checks all nine ids before the private constructor stores them, so callers can use
 * every field without null checks.
 */
package com.zendelia.funlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zendelia.funlife.ui.widget.view.PageIndicatorView;
import com.zendelia.funlife.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOver;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llSplash;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final ViewPager2 splashPager;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final PageIndicatorView welcomeIndicator;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOver,
      @NonNull FrameLayout flBanner, @NonNull LinearLayout llAd, @NonNull LinearLayout llSplash,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout splashContainer,
      @NonNull ViewPager2 splashPager, @NonNull TextView tvText,
      @NonNull PageIndicatorView welcomeIndicator) {
    this.rootView = rootView;
    this.btnOver = btnOver;
    this.flBanner = flBanner;
    this.llAd = llAd;
    this.llSplash = llSplash;
    this.progressBar = progressBar;
    this.splashContainer = splashContainer;
    this.splashPager = splashPager;
    this.tvText = tvText;
    this.welcomeIndicator = welcomeIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so the root stays detached.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToParent true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the message names the first missing view.
    int id;
    // The nine lookups run in id-name order, btn_over first and welcome_indicator last. With ll_ad
    // and splash_pager both absent, the break at ll_ad fires first and that id is reported.
    missingId: {
      id = R.id.btn_over;
      TextView btnOver = ViewBindings.findChildViewById(rootView, id);
      if (btnOver == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_splash;
      LinearLayout llSplash = ViewBindings.findChildViewById(rootView, id);
      if (llSplash == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // splashPager must be a ViewPager2. The generic lookup result is cast on assignment, so a
      // different view type under this id throws ClassCastException.
      id = R.id.splash_pager;
      ViewPager2 splashPager = ViewBindings.findChildViewById(rootView, id);
      if (splashPager == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.welcome_indicator;
      PageIndicatorView welcomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIndicator == null) {
        break missingId;
      }

      // All nine finds succeeded. The root cast requires a FrameLayout and throws
      // ClassCastException otherwise.
      return new ActivityWelcomeBinding((FrameLayout) rootView, btnOver, flBanner, llAd, llSplash,
          progressBar, splashContainer, splashPager, tvText, welcomeIndicator);
    }
    // Runs only after a break. id still holds the id whose lookup failed, and getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
