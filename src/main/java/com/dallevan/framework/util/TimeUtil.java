/*
 * Formats epoch timestamps and durations as text; the private format helper takes seconds and
 * renders in the default time zone with China locale.
 */
package com.dallevan.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳参数都以秒为单位
 */
public class TimeUtil {

    public static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** 当前时间毫秒数的字符串 */
    public static String getLongTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** 当前时间秒数 */
    public static long getLongTimel() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(String pattern, long seconds) {
        // seconds is a long, so the multiply cannot overflow for the int timestamps passed by
        // getWholeTime.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** 秒级时间戳转 yyyy-MM-dd HH:mm:ss */
    public static String getWholeTime(int seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /** 秒级时间戳转 yyyy-MM-dd HH:mm */
    public static String getWholeTime4(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** 时长（秒）转为 x小时x分x秒 */
    public static String secondToTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // Parts are unpadded and only leading zero parts are dropped: 3725 gives 1小时2分5秒, 3600
        // gives 1小时0分0秒, 65 gives 1分5秒.
        return h > 0 ? h + "小时" + m + "分" + s + "秒" : m > 0 ? m + "分" + s + "秒" : s + "秒";
    }

    /** yyyy-MM-dd 转为星期，如 "周一"；格式不对时返回 "" */
    public static String dateToWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus one indexes WEEK_DAYS,
            // which starts at Sunday; a null or unparsable date goes to the catch.
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }
}
