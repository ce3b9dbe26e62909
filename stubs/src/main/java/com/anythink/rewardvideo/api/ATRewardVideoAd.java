// Stand-in for TopOn (AnyThink) SDK: ATRewardVideoAd, a rewarded video filled with a placeholder.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderAd;
import com.anythink.core.api.AdError;

/**
 * load() fills the ad with a placeholder and reports it loaded; show() plays it at once: play
 * start, play end, reward, closed. A shown ad must be loaded again. All callbacks are posted on the
 * main looper.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError error = ATPlaceholderAd.checkPlacement(placementId);
        ATPlaceholderAd.post(() -> {
            if (listener == null) return;
            if (error != null) {
                listener.onRewardedVideoAdFailed(error);
            } else {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        boolean wasReady = ready;
        ready = false;
        ATPlaceholderAd.post(() -> {
            if (listener == null) return;
            if (!wasReady || activity == null || activity.isFinishing()) {
                listener.onRewardedVideoAdPlayFailed(new AdError("4001", "ad is not ready to show"), info);
                return;
            }
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
