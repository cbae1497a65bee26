/*
 * Converts between millisecond timestamps and "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" strings in the
 * default time zone, choosing the pattern from the showTime flag. A new SimpleDateFormat is
 * created on each call.
 */
package com.telvonia.nyhshopb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳与字符串互转：showTime 为 true 时带 时:分
 */
public class DateFormatUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * 解析失败返回 0
     */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            // With showTime true, a date-only string does not match the pattern and the method
            // returns 0, the same as any other parse failure.
            return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
