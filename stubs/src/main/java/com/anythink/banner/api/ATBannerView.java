// Stand-in for TopOn (AnyThink) SDK: ATBannerView, a banner filled with a placeholder.
package com.anythink.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlaceholderAd;
import com.anythink.core.api.AdError;

/**
 * loadAd() fills the view with a placeholder ad and reports loaded, then shown. Tapping it reports
 * a click; its "×" reports the close. Callbacks are posted on the main looper.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Any non-empty placement fills at once with a placeholder, with no request and no no-fill
     * failure, unlike TopOn, which fetches a real ad and can fail to fill.
     */
    public void loadAd() {
        AdError error = ATPlaceholderAd.checkPlacement(placementId);
        ATPlaceholderAd.post(() -> {
            if (error != null) {
                if (listener != null) listener.onBannerFailed(error);
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId);
            removeAllViews();
            TextView ad = ATPlaceholderAd.view(getContext());
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClicked(info);
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView close = ATPlaceholderAd.closeButton(getContext());
            close.setOnClickListener(v -> {
                removeAllViews();
                if (listener != null) listener.onBannerClose(info);
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            if (listener != null) listener.onBannerLoaded();
            if (listener != null) listener.onBannerShow(info);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
