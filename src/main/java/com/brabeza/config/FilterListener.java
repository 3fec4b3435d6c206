package com.brabeza.config;

import java.util.List;

import com.brabeza.Account;

/**
 * Told when a dataset is loaded.
 */
public interface FilterListener {
    void onUpdateStarted();

    void onUpdateFinished();

    void onItemsChanged(Account account, List<Account> items);
}
