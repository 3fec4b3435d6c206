/*
 * Checks that truncate clears the time fields and, when its flag is true, also moves to the 1st of
 * the month. It also checks that quarterOf maps zero-based months to quarters 1 to 4.
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import org.junit.Test;

/** CalendarUtils: truncation to the day and month start, quarters of months. */
public class CalendarUtilsTest {

    @Test
    public void truncates() {
        // Months are zero-based, so 2 is March.
        GregorianCalendar cal = new GregorianCalendar(2026, 2, 17, 13, 45, 12);
        cal.set(GregorianCalendar.MILLISECOND, 345);
        CalendarUtils.truncate(cal, false);
        assertEquals(new GregorianCalendar(2026, 2, 17).getTime(), cal.getTime());
        // The hour is set again so that the second truncation must clear it as well.
        cal.set(GregorianCalendar.HOUR_OF_DAY, 9);
        CalendarUtils.truncate(cal, true);
        assertEquals(new GregorianCalendar(2026, 2, 1).getTime(), cal.getTime());
    }

    @Test
    public void quarters() {
        // Months 0 and 2 give quarter 1, 3 gives 2, and 11 gives 4.
        assertEquals(1, CalendarUtils.quarterOf(0));
        assertEquals(1, CalendarUtils.quarterOf(2));
        assertEquals(2, CalendarUtils.quarterOf(3));
        assertEquals(4, CalendarUtils.quarterOf(11));
    }
}
