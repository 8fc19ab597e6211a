/*
 * Formats an epoch-millisecond string as a local date and time; a null or non-numeric stamp makes
 * Long.parseLong throw NumberFormatException.
 */
package cn.garvirel.aquau.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateTool {

    /**
     * 毫秒时间戳转日期，如 "2019-06-17 11:38"
     */
    public static String stampToDate(String stamp) {
        // Each call builds its own SimpleDateFormat, a class that is not thread-safe to share; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
