// Stand-in for Pangle (ByteDance) SDK: the TTAdNative that TTAdSdk's ad manager hands out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Fills each express request with the slot's count of placeholder ads, on the main looper. */
class PlaceholderAdNative implements TTAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        MAIN.post(() -> {
            if (listener == null) return;
            if (adSlot == null || TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(40006, "code id is empty");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot.expressWidthDp, adSlot.expressHeightDp));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
