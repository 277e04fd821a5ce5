/*
 * Checks DateUtils.formatRelativeDay against times built from the current day, so the expected
 * text holds whenever the test runs.
 */
package com.belretro.pjl.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

/** The times that the news and VIN-error lists show: today by period and clock, then day words, then the date. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateUtilsTest {

    /**
     * Gives the time at hour:minute with zero seconds, a number of calendar days back, where 0
     * means today.
     */
    private static long daysAgoAt(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void aListTimeReadsByHowLongAgoItIs() {
        // Today's period is chosen by the hour: 4:05 is 凌晨, 9:15 上午, 14:30 下午 shown as 02:30 on a
        // twelve-hour clock, and 20:00 晚上.
        assertEquals("凌晨 04:05", DateUtils.formatRelativeDay(daysAgoAt(0, 4, 5)));
        assertEquals("上午 09:15", DateUtils.formatRelativeDay(daysAgoAt(0, 9, 15)));
        assertEquals("下午 02:30", DateUtils.formatRelativeDay(daysAgoAt(0, 14, 30)));
        assertEquals("晚上 08:00", DateUtils.formatRelativeDay(daysAgoAt(0, 20, 0)));
        // 23:00 one day back and 00:01 two days back sit at the ends of their days, so the word
        // follows the calendar day and not the hours elapsed.
        assertEquals("昨天", DateUtils.formatRelativeDay(daysAgoAt(1, 23, 0)));
        assertEquals("前天", DateUtils.formatRelativeDay(daysAgoAt(2, 0, 1)));
        // Three days back gets the full date in the pattern passed to format2.
        long older = daysAgoAt(3, 12, 0);
        assertEquals(DateUtils.format2(older, "yyyy年MM月dd日"), DateUtils.formatRelativeDay(older));
    }
}
