package com.brabeza.config;

import com.brabeza.DateOrder;

/**
 * The patterns of one date format: the long one puts the day first, the short one the month.
 */
class FormatPattern {

    private final String longPattern;
    private final String shortPattern;
    private final int formatId;

    FormatPattern(String longPattern, String shortPattern, int formatId) {
        this.longPattern = longPattern;
        this.shortPattern = shortPattern;
        this.formatId = formatId;
    }

    /** The pattern for a date order identifier. */
    String patternFor(String order) {
        return DateFormats.orderFor(order) == DateOrder.MDY ? shortPattern : longPattern;
    }

    int getFormatId() {
        return formatId;
    }
}
