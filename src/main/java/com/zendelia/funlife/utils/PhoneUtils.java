/*
 * Validates a mainland mobile number string.
 */
package com.zendelia.funlife.utils;

import android.text.TextUtils;

public final class PhoneUtils {
    /**
     * 是否是正确的大陆手机号
     *
     * @return 是否为1开头、第二位为3-9的11位号码
     */
    public static boolean isRightPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        } else {
            // The match covers the whole string: 13800138000 passes, while 12800138000,
            // +8613800138000 or any spaces fail.
            String regex = "[1][3456789]\\d{9}";
            return phoneNum.matches(regex);
        }

    }
}
