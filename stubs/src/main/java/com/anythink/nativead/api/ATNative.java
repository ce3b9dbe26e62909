// Stand-in for TopOn (AnyThink) SDK: ATNative, the native ad loader.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATPlaceholderAd;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/** makeAdRequest() fills a placeholder native ad and reports it loaded on the main looper. */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> map) {
        if (map != null) localExtra.putAll(map);
    }

    public void makeAdRequest() {
        AdError error = ATPlaceholderAd.checkPlacement(placementId);
        ATPlaceholderAd.post(() -> {
            if (error != null) {
                if (listener != null) listener.onNativeAdLoadFail(error);
                return;
            }
            loaded = new NativeAd(context, placementId);
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    /** Hands out the loaded ad once; null when none is waiting. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
