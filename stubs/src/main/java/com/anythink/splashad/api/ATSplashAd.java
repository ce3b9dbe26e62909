// Stand-in for TopOn (AnyThink) SDK: ATSplashAd, a splash ad filled with a placeholder.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATPlaceholderAd;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * loadAd() reports the placeholder loaded (within the timeout); show() puts it into the container
 * and reports it shown and then, being full-screen, dismissed at once. Callbacks are posted on the
 * main looper.
 */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
        // The stand-in has no default network configuration to check.
    }

    public void setLocalExtra(Map<String, Object> map) {
        if (map != null) localExtra.putAll(map);
    }

    public void loadAd() {
        AdError error = ATPlaceholderAd.checkPlacement(placementId);
        ATPlaceholderAd.post(() -> {
            if (listener == null) return;
            if (error != null) {
                listener.onNoAdError(error);
            } else {
                ready = true;
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        TextView ad = ATPlaceholderAd.view(container.getContext());
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(info);
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ATPlaceholderAd.post(() -> {
            if (listener == null) return;
            listener.onAdShow(info);
            container.removeView(ad);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
