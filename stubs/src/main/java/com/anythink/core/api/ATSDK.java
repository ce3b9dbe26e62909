// Stand-in for TopOn (AnyThink) SDK: ATSDK, its init and settings.
package com.anythink.core.api;

import android.content.Context;

/** Init is accepted and the personalised-ads setting kept; nothing is sent anywhere. */
public class ATSDK {
    /** 1: personalised ads, 2: non-personalised ads. */
    private static volatile int personalizedAdStatus = 1;

    public static void init(Context context, String appId, String appKey) {
        // Placeholder ads need no account.
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
