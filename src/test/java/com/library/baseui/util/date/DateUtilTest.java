/*
 * Pins each DateUtil format constant to the text it produces. It also checks that the parser falls
 * back to the given default, that day differences count calendar dates, and the weekday names.
 * Dates are built in the default time zone, so format and parse agree.
 */
package com.library.baseui.util.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The date patterns, parsing with its default, day differences and week days. */
public class DateUtilTest {

    /**
     * The month is 1-based here and converted to Calendar's 0-based month. clear() zeroes the
     * milliseconds. Seconds are fixed at 5 so patterns with seconds are told apart from those
     * without.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 5);
        return c.getTime();
    }

    @Test
    public void formatsThePatterns() {
        Date d = date(2024, 3, 9, 8, 7);
        assertEquals("2024-03-09", DateUtil.formatDate(d));
        assertEquals("2024-03-09", DateUtil.formatDate(d, DateUtil.FORMAT_DATE));
        assertEquals("08:07", DateUtil.formatDate(d, DateUtil.TIME_FORMAT));
        assertEquals("03-09", DateUtil.formatDate(d, DateUtil.FORMAT_SHORT_DATE));
        assertEquals("2024-03-09 08:07:05", DateUtil.formatDate(d, DateUtil.DATE_TIME_PATTERN));
        assertEquals("2024-03-09 08:07", DateUtil.formatDate(d, DateUtil.SERVICE_TIME_FORMAT));
        assertEquals("", DateUtil.formatDate(null, DateUtil.DATE_FORMAT));
    }

    @Test
    public void parsesADateOrAnswersTheDefault() {
        Date def = new Date(0);
        assertEquals("2024-02-29 00:00:00",
                DateUtil.formatDate(DateUtil.stringToDate("2024-02-29", def), DateUtil.FULL_FORMAT));
        // 2023 is not a leap year, so the parse must fail. assertSame checks that the very default
        // instance comes back, not an equal date.
        assertSame(def, DateUtil.stringToDate("2023-02-29", def));
        assertSame(def, DateUtil.stringToDate("29.02.2024", def));
        assertSame(def, DateUtil.stringToDate(null, def));
    }

    @Test
    public void countsCalendarDays() {
        // daysBetween counts calendar dates, not 24-hour spans. 23:59 on 28 Feb to 00:01 on 29 Feb
        // is two minutes but one day. 2024 is a leap year, so 1 March is two days on, and an
        // earlier date gives a negative count.
        Date lateEvening = date(2024, 2, 28, 23, 59);
        assertEquals(0, DateUtil.daysBetween(lateEvening, date(2024, 2, 28, 0, 1)));
        assertEquals(1, DateUtil.daysBetween(lateEvening, date(2024, 2, 29, 0, 1)));
        assertEquals(2, DateUtil.daysBetween(lateEvening, date(2024, 3, 1, 0, 1)));
        assertEquals(-1, DateUtil.daysBetween(lateEvening, date(2024, 2, 27, 23, 0)));
    }

    @Test
    public void namesTheWeekDay() {
        // 4 March 2024 was a Monday, so 9 and 10 March are Saturday and Sunday.
        assertEquals("一", DateUtil.getWeekDay(date(2024, 3, 4, 12, 0)));
        assertEquals("六", DateUtil.getWeekDay(date(2024, 3, 9, 12, 0)));
        assertEquals("日", DateUtil.getWeekDay(date(2024, 3, 10, 12, 0)));
    }
}
