/*
 * Debounces clicks by keeping the last accepted click time in each view's own tag and rejecting
 * any click that comes within an interval of it.
 */
package com.zendelia.funlife.utils;

import android.view.View;

import com.zendelia.funlife.R;

/**
 * 防抖点击
 */
public class AntiShakeUtils {

    private static final long INTERNAL_TIME = 1000;

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    public static boolean isInvalidClick(View target, long internalTime) {
        long curTimeStamp = System.currentTimeMillis();
        final Object object = target.getTag(R.id.last_click_time);
        if (object == null) {
            target.setTag(R.id.last_click_time, curTimeStamp);
            return false;
        }
        final long lastClickTimeStamp = (long) object;
        final boolean isInvalid = (curTimeStamp - lastClickTimeStamp) < internalTime;
        // Only accepted clicks refresh the stamp, so rejected taps don't extend the window; with
        // 1000 ms, clicks at 0, 600 and 1100 ms give accepted, rejected, accepted, since 1100 - 0
        // is not below 1000.
        if (!isInvalid) {
            target.setTag(R.id.last_click_time, curTimeStamp);
        }
        return isInvalid;
    }

}
