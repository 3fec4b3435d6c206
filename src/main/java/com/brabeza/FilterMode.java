package com.brabeza;

/**
 * How a filter criterion tests the value of a record's field.
 */
public enum FilterMode {
    /** Every value passes. */
    IS_ANY_VALUE,
    /** The value equals the criterion's text. */
    EQUALS,
    /** The date lies between two fixed dates. */
    IN_RANGE,
    /** The date lies between two dates given relative to the start of the current day. */
    IN_RELATIVE_RANGE,
    /** The date is not before a fixed date. */
    SINCE,
    /** The date is not before a date given relative to the start of the current day. */
    SINCE_RELATIVE,
    /** The date falls on the same day as a fixed date. */
    ON_DATE
}
