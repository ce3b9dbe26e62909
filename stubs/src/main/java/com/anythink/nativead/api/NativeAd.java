// Stand-in for TopOn (AnyThink) SDK: NativeAd, a loaded native ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/**
 * renderAdView() has the app's renderer fill its own view with the placeholder material;
 * prepare() wires the click views and a "×" close button and reports the impression on the main
 * looper.
 */
public class NativeAd {
    /** The network type passed to createView: the placeholder network. */
    public static final int NETWORK_TYPE_PLACEHOLDER = 0;
    private final ATAdInfo info;
    private final CustomNativeAd material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    NativeAd(Context context, String placementId) {
        this.info = new ATAdInfo(placementId);
        this.material = new CustomNativeAd(context);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<? super CustomNativeAd> renderer) {
        View adView = renderer.createView(view.getContext(), NETWORK_TYPE_PLACEHOLDER);
        if (!material.isNativeExpress() && adView != null) {
            view.removeAllViews();
            if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
            view.addView(adView);
        }
        renderer.renderAdView(adView, material);
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(c -> {
                    if (eventListener != null && !destroyed) eventListener.onAdClicked(view, info);
                });
            }
        }
        TextView close = ATPlaceholderAd.closeButton(view.getContext());
        close.setOnClickListener(c -> {
            if (dislikeListener != null && !destroyed) dislikeListener.onAdCloseButtonClick(view, info);
        });
        view.addView(close, closeParams != null ? closeParams : new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The impression is reported right after prepare, whether or not the view is on screen,
        // unlike TopOn, which waits until the ad is shown.
        ATPlaceholderAd.post(() -> {
            if (eventListener != null && !destroyed) eventListener.onAdImpressed(view, info);
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
        dislikeListener = null;
    }
}
