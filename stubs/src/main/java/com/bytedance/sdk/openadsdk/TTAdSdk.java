// Stand-in for Pangle (ByteDance) SDK: TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new PlaceholderAdNative(context);
        }

        @Override
        public String getSDKVersion() {
            // This stub returns a fixed text; Pangle returns the SDK's version.
            return "stand-in";
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
