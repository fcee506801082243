/*
 * Checks TimeUtils formatting millisecond timestamps with its pattern constants and parsing date
 * strings to epoch seconds. It also checks the 0 returned for text that does not parse and
 * isSameDay on calendars. All checks run in the default time zone.
 */
package com.welrefen.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilsTest {

    /**
     * clear() zeroes every field, milliseconds included, so only the seconds are fixed, at 5,
     * which the full pattern must show.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, 5);
        return calendar;
    }

    @Test
    public void formatsMillisecondTimestamps() {
        long time = at(2018, Calendar.MARCH, 9, 14, 7).getTimeInMillis();
        // The one-argument getTime uses a pattern with seconds, hence 14:07:05.
        assertEquals("2018-03-09 14:07:05", TimeUtils.getTime(time));
        assertEquals("2018-03-09", TimeUtils.getTime(time, TimeUtils.DATE_FORMAT_DATE));
        assertEquals("2018年03月09日", TimeUtils.getTime(time, TimeUtils.DATE_FORMAT_DATE_CHINA));
        assertEquals("03月09日", TimeUtils.getTime(time, TimeUtils.DATE_FORMAT_MONTH_CHINA));
        assertEquals("2018-03-09 14:07", TimeUtils.getTime(time, TimeUtils.DATE_FORMAT_HOUR));
        assertEquals("2018.03.09", TimeUtils.getTime(time, TimeUtils.DATE_FORMAT_DATE_POINT));
        assertEquals("03月09日 14:07", TimeUtils.getTime(time, TimeUtils.DATE_FORMAT_CHINA_HOUR));
    }

    @Test
    public void parsesDatesToSecondsAndComparesDays() {
        // Parsing a date alone gives local midnight, in seconds rather than milliseconds.
        long seconds = TimeUtils.getTimeInSeconds("2018-03-09", TimeUtils.DATE_FORMAT_DATE);
        Calendar midnight = Calendar.getInstance();
        midnight.clear();
        midnight.set(2018, Calendar.MARCH, 9);
        assertEquals(midnight.getTimeInMillis() / 1000, seconds);
        // round trip through the seconds the API sends back
        assertEquals("2018-03-09", TimeUtils.getTime(seconds * 1000L, TimeUtils.DATE_FORMAT_DATE));
        // Text that doesn't match the pattern gives 0 instead of throwing.
        assertEquals(0, TimeUtils.getTimeInSeconds("not a date", TimeUtils.DATE_FORMAT_DATE));
        assertEquals(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_DATE),
                TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));

        assertTrue(TimeUtils.isSameDay(at(2018, Calendar.MARCH, 9, 0, 1), at(2018, Calendar.MARCH, 9, 23, 59)));
        assertFalse(TimeUtils.isSameDay(at(2018, Calendar.MARCH, 9, 23, 59), at(2018, Calendar.MARCH, 10, 0, 1)));
        // same day of the year, another year
        assertFalse(TimeUtils.isSameDay(at(2018, Calendar.MARCH, 9, 12, 0), at(2019, Calendar.MARCH, 9, 12, 0)));
    }
}
