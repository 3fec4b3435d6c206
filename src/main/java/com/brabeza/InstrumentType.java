package com.brabeza;

/**
 * The unit an amount is given in, in the order of the unit choices of the form.
 */
public enum InstrumentType {
    DAY, WEEK, MONTH, QUARTER, YEAR;

    public static InstrumentType getInstance(int index) {
        return values()[index];
    }
}
