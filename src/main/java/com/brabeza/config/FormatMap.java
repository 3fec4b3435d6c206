package com.brabeza.config;

import com.brabeza.DateOrder;

/**
 * The switch map of {@link DateOrder}, as javac writes it: DMY is case 1, MDY case 2.
 */
class FormatMap {

    static final int[] ordinalMap = new int[DateOrder.values().length];

    static {
        ordinalMap[DateOrder.DMY.ordinal()] = 1;
        ordinalMap[DateOrder.MDY.ordinal()] = 2;
    }
}
