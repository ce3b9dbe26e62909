// Stand-in for UMeng analytics: MobclickAgent (keeps the signed-in account; sends nothing).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static volatile String profileId;

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onKillProcess(Context context) {
        // No pending events to flush.
    }
}
