/*
 * Static helpers that turn second counts into zero-padded clock strings and format epoch
 * milliseconds and doubles for display. The pattern-based methods create a new SimpleDateFormat on
 * each call, except the overload that uses the caller's DateFormat.
 */
package com.zendelia.funlife.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * @param second
     * @return
     * @Title: getTime
     * @Description: 将秒转化化为分钟和秒
     */
    public static String getTime(int second) {
        // Hours are dropped: 3725 s gives m = 62 % 60 = 2 and s = 5, so "02:05".
        int s = second % 60;
        // 得到分钟
        int m = (second / 60) % 60;
        return unitFormat(m) + ":" + unitFormat(s);
    }

    /**
     * @param second
     * @return
     * @Title: getTimeWithHours
     * @Description: 将秒转化为小时、分钟和秒
     */
    public static String getTimeWithHours(long second) {
        long s = second % 60;
        // 得到分钟
        long m = (second / 60) % 60;
        // Hours are not wrapped: 90000 s gives "25:00:00".
        long h = second / 60 / 60;
        return unitFormat(h) + ":" + unitFormat(m) + ":" + unitFormat(s);
    }


    /**
     * @param second
     * @return
     * @Title: getTimeWithHours2
     * @Description: 将秒转化化为小时 分钟和秒
     */
    public static String getTimeWithHours2(long second) {
        long s = second % 60;
        // 得到分钟
        long m = (second / 60) % 60;
        long h = second / 60 / 60;
        // Same fields without separators: 3725 s gives "010205".
        return unitFormat(h) + unitFormat(m) + unitFormat(s);
    }

    /**
     * Pads to three digits: 7 gives "007" and 42 gives "042"; negatives and values of 100 or more
     * are unchanged.
     */
    public static String unitFormat2(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "00" + i;
        else if (i >= 10 && i < 100)
            retStr = "0" + i;
        else
            retStr = "" + i;
        return retStr;
    }

    public static String getTimeFormat(int ms) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Formatting in GMT adds no zone offset, so ms reads as a duration, e.g. 3661000 gives
        // "01:01:01"; values of a day or more wrap past 24 hours.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String totaltime = formatter.format(ms);
        return totaltime;
    }

    /**
     * Pads only 0 to 9, so -5 stays "-5" and 123 stays "123".
     */
    public static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + i;
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * @param time
     * @return
     * @Title: getDateTimeWithNoSecond
     * @Description: get "yyyy-MM-dd HH:mm" by long time
     */
    public static String getDateTimeWithNoSecond(long time) {
        // Uses the device's default time zone and locale.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * @param time
     * @return
     * @Title: getDateTime
     * @Description: get "yyyy-MM-dd HH:mm:ss" by long time
     */
    public static String getDateTime(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date d = new Date(time);
        return sf.format(d);
    }

    public static String getDateTime(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }


    /**
     * double浮点型精度误差数值显示
     * @param value 待处理的值
     * @return String
     */
    public static String formatDouble(double value) {
        // new BigDecimal(double) keeps the exact binary value before HALF_UP rounding, so 2.675,
        // stored slightly below that, gives "2.67".
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(2, RoundingMode.HALF_UP).toString();
    }
}
