/*
 * Checks BirthUtil's date arithmetic on fixed calendar days: an age split into years, months and
 * days, due dates and day offsets written as text, and day counts between two instants.
 */
package com.welrefen.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BirthUtilTest {

    /**
     * GregorianCalendar months start at zero, so callers pass Calendar constants; each day starts
     * at local midnight.
     */
    private static Calendar day(int year, int month, int day) {
        return new GregorianCalendar(year, month, day);
    }

    @Test
    public void ageInYearsMonthsDaysBorrowsFromPreviousMonth() {
        // Jan 10 2017 to Mar 15 2018 gives 1 year, 2 months and 5 days.
        assertArrayEquals(new int[]{1, 2, 5}, BirthUtil.getAge(day(2017, Calendar.JANUARY, 10), day(2018, Calendar.MARCH, 15)));
        // 1.31 -> 3.1: borrows February's 28 days
        assertArrayEquals(new int[]{0, 1, 1}, BirthUtil.getAge(day(2018, Calendar.JANUARY, 31), day(2018, Calendar.MARCH, 1)));
        // exactly one year
        assertArrayEquals(new int[]{1, 0, 0}, BirthUtil.getAge(day(2017, Calendar.MAY, 20), day(2018, Calendar.MAY, 20)));
        // not born yet
        assertArrayEquals(new int[]{0, 0, 0}, BirthUtil.getAge(day(2019, Calendar.MAY, 20), day(2018, Calendar.MAY, 20)));
    }

    @Test
    public void dueDateIs279DaysAfterLastMenses() {
        // 2018 is not a leap year: Jan 1 is day 1 of the year, and day 1 + 279 = 280 is Oct 7,
        // since Jan through Sep add up to 273 days.
        assertEquals("2018年10月07日", BirthUtil.getDueDate(2018, Calendar.JANUARY, 1));
        // An offset of 0 returns the day itself, with month and day padded to two digits.
        assertEquals("2018年01月01日", BirthUtil.getDate(2018, Calendar.JANUARY, 1, 0));
        // crosses a leap day
        assertEquals("2020年03月01日", BirthUtil.getDate(2020, Calendar.FEBRUARY, 28, 2));
    }

    @Test
    public void daySpansCountCalendarDays() {
        Calendar start = day(2018, Calendar.MARCH, 1);
        start.set(Calendar.HOUR_OF_DAY, 23);
        Calendar end = day(2018, Calendar.MARCH, 2);
        end.set(Calendar.HOUR_OF_DAY, 1);
        // Only two hours apart but on different dates, yet counted as 1: the span counts calendar
        // days, not 24-hour blocks.
        assertEquals(1, BirthUtil.getDateSpace(start.getTime(), end.getTime()));
        // Swapping the order gives a negative span.
        assertEquals(-1, BirthUtil.getDateSpace(end.getTime(), start.getTime()));
        // 2017 has 365 days.
        assertEquals(365, BirthUtil.getDateSpace(day(2017, 0, 1).getTime(), day(2018, 0, 1).getTime()));

        long now = day(2018, 0, 1).getTimeInMillis();
        long oneDay = 24 * 60 * 60 * 1000L;
        // One millisecond earlier gives 0 and one millisecond later gives 1, so any later time
        // counts as a day; exactly three days later gives 3.
        assertEquals(0, BirthUtil.getTimeDistance(now, now - 1));
        assertEquals(1, BirthUtil.getTimeDistance(now, now + 1));
        assertEquals(3, BirthUtil.getTimeDistance(now, now + 3 * oneDay));
    }
}
