package com.brabeza.config;

import java.awt.Frame;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Asks the start and the end of a date range, one date after the other.
 */
class DateRangeSelector {

    private static int result = JOptionPane.CANCEL_OPTION;
    private static Date startDate = null;
    private static Date endDate = null;

    /** Asks the two dates; the result is 1 when both were given. */
    static void show(Frame owner) {
        result = JOptionPane.CANCEL_OPTION;
        DateEntryDialog.show(startDate, "From");
        if (DateEntryDialog.result != 1) {
            return;
        }
        startDate = DateEntryDialog.getDate();
        DateEntryDialog.show(endDate, "To");
        if (DateEntryDialog.result != 1) {
            return;
        }
        endDate = DateEntryDialog.getDate();
        result = 1;
    }

    static int getResult() {
        return result;
    }

    static Date getStartDate() {
        return startDate;
    }

    static Date getEndDate() {
        return endDate;
    }
}
