// Stand-in for TopOn (AnyThink) SDK: ATSDK, its init and settings.
package com.anythink.core.api;

import android.content.Context;

/** Keeps the init arguments and the personalised-ads setting; talks to no network. */
public class ATSDK {
    /** 1: personalised ads, 2: non-personalised ads. */
    private static volatile int personalizedAdStatus = 1;
    private static volatile String appId;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    public static boolean isInited() {
        return appId != null;
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static int getPersonalizedAdStatus() {
        return personalizedAdStatus;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
