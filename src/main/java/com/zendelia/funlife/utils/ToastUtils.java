/*
 * Static toast helpers that all forward to ToastExtKt.showToast, passing either text or a string
 * resource id.
 */
package com.zendelia.funlife.utils;

import android.content.Context;

import com.zendelia.funlife.utils.ext.ToastExtKt;

public class ToastUtils {

    public static void showMessage(Context act, String msg) {
        ToastExtKt.showToast( msg);
    }

    public static void showMessageDuration(String msg, int duration){
        ToastExtKt.showToast( msg);
    }

    /**
     * 短Toast
     */
    public static void shortToast(String content) {
        ToastExtKt.showToast( content);
    }
    /**
     * Takes a string resource id instead of text.
     */
    public static void shortToast(int resourceId) {
        ToastExtKt.showToast( resourceId);
    }
}
