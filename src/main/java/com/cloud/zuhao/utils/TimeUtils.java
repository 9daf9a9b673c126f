/*
 * Converts between second-based timestamps and date text, and formats the time left until an end
 * moment.
 */
package com.cloud.zuhao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务端的时间都是秒级时间戳
 */
public class TimeUtils {

    /**
     * 秒级时间戳转成日期文字，如 stampToDate(0, "yyyy-MM-dd")
     */
    public static String stampToDate(long seconds, String pattern) {
        // Seconds are multiplied by 1000 for `Date`. The text uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 日期文字转成秒级时间戳；文字与格式不符时为 0
     */
    public static long dateToStamp(String date, String pattern) {
        try {
            // The date is parsed in the default time zone. The division drops milliseconds, so
            // "2020-01-01" with "yyyy-MM-dd" gives that day's midnight in seconds.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 距结束的剩余时间，如 "剩余1天2小时3分"；已结束为 "已到期"
     */
    public static String getDistanceTime(long nowSeconds, long endSeconds) {
        long left = endSeconds - nowSeconds;
        if (left <= 0) {
            return "已到期";
        }
        // For example, 93784 seconds left splits into 1 day, 7384 seconds, which is 2 hours, and
        // 184 seconds, which is 3 minutes.
        long day = left / 86400;
        long hour = left % 86400 / 3600;
        long minute = left % 3600 / 60;
        StringBuilder sb = new StringBuilder("剩余");
        if (day > 0) {
            sb.append(day).append("天");
        }
        // Hours are printed whenever there are days, even zero hours, so the parts stay aligned,
        // as in "剩余1天0小时5分". Seconds are always dropped, so 59 seconds shows "剩余0分".
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        return sb.append(minute).append("分").toString();
    }
}
