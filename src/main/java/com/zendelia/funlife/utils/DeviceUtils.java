/*
 * Converts between dp and pixels by display density; the Android ID comes from SystemUtil.
 */
package com.zendelia.funlife.utils;

import android.content.Context;

/**
 * Density conversions and the device's Android ID.
 */
public class DeviceUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest, e.g. 10.5dp at density
        // 1.5 gives 15.75, which becomes 16.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAndroidID() {
        return SystemUtil.getAndroidID();
    }
}
