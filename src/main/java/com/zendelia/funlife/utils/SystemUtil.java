/*
 * Reads the device model, brand, device id and Android ID. The last two are cached in static
 * fields, where the string "null" means not yet read.
 */
package com.zendelia.funlife.utils;

import android.os.Build;

public class SystemUtil {

    private static String DEVICE_ID = "null";
    private static String ANDROID = "null";


    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getImei() {
        // Once read, even a failure is cached as an empty string, so the lookup is never retried.
        if ("null".equals(DEVICE_ID)) {
            try {
                String imei = "";
                // 仅在 Android 8.0 到 9 之间读取设备号
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    imei = com.blankj.utilcode.util.PhoneUtils.getDeviceId();
                }
                DEVICE_ID = imei == null ? "" : imei;
            } catch (Exception e) {
                DEVICE_ID = "";
            }
            return DEVICE_ID;
        } else {
            return DEVICE_ID;
        }
    }

    public static String getAndroidID() {
        if ("null".equals(ANDROID)) {
            ANDROID = com.blankj.utilcode.util.DeviceUtils.getAndroidID();
            return ANDROID;
        }
        return ANDROID;
    }


}
