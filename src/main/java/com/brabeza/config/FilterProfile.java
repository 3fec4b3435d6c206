package com.brabeza.config;

import com.brabeza.Account;
import com.brabeza.Dataset;

/**
 * Tells the toolbar how many levels the records of the current dataset use.
 */
class FilterProfile {

    /** The highest level of a record of the current dataset, 0 when none has one. */
    int getLevelCount() {
        int count = 0;
        Dataset dataset = SPVFrame.getDataset();
        for (Account account : dataset.getAccounts()) {
            String level = account.getField(FilterColumn.LEVEL.ordinal());
            if (level.matches("\\d+")) {
                count = Math.max(count, Integer.parseInt(level));
            }
        }
        return count;
    }
}
