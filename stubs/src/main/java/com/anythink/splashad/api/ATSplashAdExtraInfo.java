// Stand-in for TopOn (AnyThink) SDK: ATSplashAdExtraInfo (how a splash ad was dismissed).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public static final int DISMISS_TYPE_SHOWTIME_END = 1;
    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
