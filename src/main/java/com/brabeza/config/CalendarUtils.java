package com.brabeza.config;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar arithmetic of the date filters.
 */
class CalendarUtils {

    /** Sets the time of day to its start and, if asked, the day to the first of the month. */
    static void truncate(GregorianCalendar cal, boolean toMonthStart) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (toMonthStart) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** The quarter, 1 to 4, of a month counted from 0. */
    static int quarterOf(int month) {
        return month / 3 + 1;
    }
}
