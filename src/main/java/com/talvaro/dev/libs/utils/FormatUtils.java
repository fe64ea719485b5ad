package com.talvaro.dev.libs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss") and counts as shown to the user.
 */
public class FormatUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The time in milliseconds, or 0 when the text is not such a time.
     */
    public static long getDate(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    public static String getCurrentTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * How long ago the time was: "刚刚", "5分钟前", "3小时前", "2天前", or the date after 30 days.
     */
    public static String getDescriptionTimeFromDate(long time) {
        long passed = System.currentTimeMillis() - time;
        if (passed < MINUTE) {
            return "刚刚";
        } else if (passed < HOUR) {
            return passed / MINUTE + "分钟前";
        } else if (passed < DAY) {
            return passed / HOUR + "小时前";
        } else if (passed < 30 * DAY) {
            return passed / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 9999 stays "9999"; from 10000 on the count is given in 万 with one decimal: "12.3万".
     */
    public static String formatWordCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
