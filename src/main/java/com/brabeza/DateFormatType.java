package com.brabeza;

/**
 * The date formats a dataset may use. The value of a type is its format id,
 * the index of its entry in the date format choices of the options.
 */
public enum DateFormatType {
    DD_MM_YY_HH_MM, DD_MM_YY, DD_MMMMM_YYYY_HH_MM, DD_MMMMM_YYYY, DD_MMM_HH_MM, DD_MMM_YY,
    DD_MMMMM, DD_MMM, EEE_DD_MM_YY_HH_MM, EEE_DD_MM_YY, EEE_DD_MMM_YY, EEE_HH_MM, DD_MM, DD,
    HH_MM, EEE_DD_MMM, EEE_DD_MM, EEE_DD, DD_MM_YYYY, YYYY_MM_DD;

    public int getValue() {
        return ordinal();
    }

    /** The order the format writes its date parts in. */
    public DateOrder getFormatFirst() {
        return this == YYYY_MM_DD ? DateOrder.YMD : DateOrder.DMY;
    }

    /** The separator between the date parts; the format names do not tell it, so it is blank. */
    public String getDateSeparator() {
        return "";
    }
}
