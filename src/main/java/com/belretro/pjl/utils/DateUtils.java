/*
 * Converts epoch milliseconds to display strings in the device's default locale and time zone,
 * parses one fixed format back, and computes simple time differences. Most formatters go through
 * format2; formatRelativeDay labels a time against today's local midnight and hands times from
 * today onward to formatPeriodTime.
 */
package com.belretro.pjl.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatDateTime(long time) {
        return DateUtils.format2(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateTimeChinese(long time) {
        return DateUtils.format2(time, "yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss");
    }

    public static String formatDate(long time) {
        return DateUtils.format2(time, "yyyy-MM-dd");
    }

    public static String formatMonthDay(long time) {
        return DateUtils.format2(time, "MM/dd");
    }

    /**
     * Builds a new SimpleDateFormat per call; an invalid pattern throws IllegalArgumentException,
     * which is caught and turned into an empty string.
     */
    public static String format2(long time, String pattern) {
        try {
            Date date = new Date(time);
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Picks a fixed prefix by HOUR_OF_DAY in four buckets: [0,5), [5,12), [12,18), [18,24). The
     * first two use KK (0-11) and the last two hh (1-12), so 00:30 prints 00:30, 12:15 prints
     * 12:15 and 13:05 prints 01:05.
     */
    public static String formatPeriodTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("KK:mm", Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm", Locale.getDefault());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 5) {
            return "\u51cc\u6668 " + simpleDateFormat1.format(date);
        }
        if (hour >= 5 && hour < 12) {
            return "\u4e0a\u5348 " + simpleDateFormat1.format(date);
        }
        if (hour >= 12 && hour < 18) {
            return "\u4e0b\u5348 " + simpleDateFormat2.format(date);
        }
        if (hour >= 18 && hour < 24) {
            return "\u665a\u4e0a " + simpleDateFormat2.format(date);
        }
        return "";
    }

    /**
     * Midnight today comes from the current Calendar with time fields zeroed; the two earlier day
     * starts subtract one and two fixed 24-hour spans. Times from today onward, future ones
     * included, are relabelled by formatPeriodTime; the previous two days get a fixed word, older
     * times a full date.
     */
    public static String formatRelativeDay(long time) {
        Date date = new Date(time);
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date todayStart = calendar.getTime();
        Date yesterdayStart = new Date(todayStart.getTime() - 86400000L);
        Date dayBeforeYesterdayStart = new Date(yesterdayStart.getTime() - 86400000L);
        String label = null;
        label = !date.before(todayStart) ? "\u4eca\u5929" : (!date.before(yesterdayStart) ? "\u6628\u5929" : (!date.before(dayBeforeYesterdayStart) ? "\u524d\u5929" : new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault()).format(date)));
        if (!date.before(todayStart)) {
            label = DateUtils.formatPeriodTime(date);
        }
        return label;
    }

    /**
     * Integer division truncates toward zero: 36 hours apart gives 1, and time2 earlier by 36
     * hours gives -1.
     */
    public static long diffDays(long time1, long time2) {
        long days = 30L;
        try {
            days = (time2 - time1) / 86400000L;
            long hour = (time2 - time1) / 3600000L;
            long min = (time2 - time1) / 60000L;
            long second = (time2 - time1) / 1000L;
        } catch (Exception e) {
            e.printStackTrace();
            return days;
        }
        return days;
    }

    /**
     * Returns whole minutes from time1 to time2, truncated toward zero: 90 seconds gives 1.
     */
    public static long diffMinutes(long time1, long time2) {
        long days = 30L;
        try {
            days = (time2 - time1) / 86400000L;
            long hour = (time2 - time1) / 3600000L;
            long min = (time2 - time1) / 60000L;
            long second = (time2 - time1) / 1000L;
            return min;
        } catch (Exception e) {
            e.printStackTrace();
            return days;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone; text that fails to parse gives 0.
     */
    public static long parseDateTime(String date) {
        long lret = 0L;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            lret = simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lret;
    }

    /**
     * Keeps at most the first four characters: "20240101" becomes "2024", while shorter, empty or
     * null input comes back unchanged.
     */
    public static final String truncateToFour(String year, String format) {
        try {
            if (TextUtils.isEmpty(year)) {
                return year;
            }
            if (year.length() == 4) {
                return year;
            }
            if (year.length() > 4) {
                return year.substring(0, 4);
            }
            return year;
        } catch (Exception e) {
            e.printStackTrace();
            return year;
        }
    }
}
