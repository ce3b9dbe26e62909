/*
 * Two string checks: one for blank or "null" text and one for digits and whitespace only.
 */
package com.zendelia.funlife.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern PATTERN_NUM_AND_SPACE = Pattern.compile("[\\s0-9]*");  // 正则表达式获取数字和空格

    /**
     * 判断字符串为空的方法
     */
    public static boolean isEmpty(String string) {
        // Whitespace-only text and the word null in any case, such as " NULL ", also count as
        // empty.
        if (string == null)
            return true;

        if ("".equalsIgnoreCase(string.trim()))
            return true;

        if ("null".equalsIgnoreCase(string.trim()))
            return true;

        return false;
    }

    /**
     * 是否只由数字和空格组成
     * @param strNum 字符串
     * @return 返回结果
     */
    public static boolean isNumericAndSpace(String strNum) {
        // Matches the whole string: "12 34" and the empty string pass, while "12a" fails.
        Matcher isNum = PATTERN_NUM_AND_SPACE.matcher(strNum);
        return isNum.matches();
    }

}
