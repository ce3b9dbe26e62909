package com.zendelia.funlife.utils;

import android.util.Log;

/**
 * App log helper: writes to logcat under one tag unless a tag is given.
 */
public class LogUtils {

    private static final String TAG = "FunLife";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
