// Stand-in for TopOn (AnyThink) SDK: ATRewardVideoAd, a rewarded video filled with a placeholder.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderAd;
import com.anythink.core.api.AdError;

/**
 * load() fills the ad with a placeholder and reports it loaded; show() plays it at once: play
 * start, play end, reward. The user closes it a moment later (CLOSE_AFTER_MS), once the app has
 * handled the reward. A shown ad must be loaded again. All callbacks are posted on the main looper.
 */
public class ATRewardVideoAd {
    /** How long after the reward the user closes the ad. */
    private static final long CLOSE_AFTER_MS = 1000;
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
            // the close is a second moment: posted after a real pause, so the reward's own work
            // (its report to the server and the answer) comes first
            ATRewardVideoListener closing = listener;
            Thread later = new Thread(() -> {
                try {
                    Thread.sleep(CLOSE_AFTER_MS);
                } catch (InterruptedException e) {
                    return;
                }
                ATPlaceholderAd.post(() -> closing.onRewardedVideoAdClosed(info));
            }, "rewarded video close");
            later.setDaemon(true);
            later.start();
        });
    }
}
