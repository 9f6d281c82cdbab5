package com.library.baseui.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and day arithmetic in the device time zone.
 */
public class DateUtil {
    /** yyyy-MM-dd, under every name the callers use. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_FORMAT = DATE_FORMAT;
    public static final String FORMAT_DATE = DATE_FORMAT;
    public static final String DATE_PATTERN = DATE_FORMAT;
    public static final String DAY_PATTERN = DATE_FORMAT;
    public static final String PATTERN_DATE = DATE_FORMAT;
    public static final String pattern = DATE_FORMAT;
    /** HH:mm */
    public static final String TIME_FORMAT = "HH:mm";
    public static final String FORMAT_TIME = TIME_FORMAT;
    public static final String TIME_PATTERN = TIME_FORMAT;
    /** MM-dd */
    public static final String FORMAT_SHORT_DATE = "MM-dd";
    /** yyyy-MM-dd HH:mm:ss */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String FULL_FORMAT = DATE_TIME_PATTERN;
    public static final String PATTERN_FULL_TIME = DATE_TIME_PATTERN;
    /** yyyy-MM-dd HH:mm */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String SERVICE_TIME_FORMAT = DATE_TIME_FORMAT;
    public static final String PAY_TIME_FORMAT = DATE_TIME_FORMAT;
    public static final String RECORD_TIME_FORMAT = DATE_TIME_FORMAT;
    public static final String PATTERN_DISPLAY_TIME = DATE_TIME_FORMAT;

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** "" for a null date. */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT_FORMAT);
    }

    /** Parses yyyy-MM-dd; def when the text is null or not such a date. */
    public static Date stringToDate(String text, Date def) {
        if (text == null) {
            return def;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return def;
        }
    }

    /** Now plus the given number of days. */
    public static Date getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /** "一".."日" for Monday..Sunday, "" for null. */
    public static String getWeekDay(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Calendar days from one date to the other: 0 the same day, 1 the next, -1 the day before. */
    public static int daysBetween(Date from, Date to) {
        long diff = startOfDay(to).getTimeInMillis() - startOfDay(from).getTimeInMillis();
        // rounding absorbs a daylight-saving hour
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
