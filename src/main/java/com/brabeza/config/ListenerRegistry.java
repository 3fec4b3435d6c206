package com.brabeza.config;

import java.util.ArrayList;

import com.brabeza.Account;
import com.brabeza.Dataset;

/**
 * Keeps the listeners that a dataset load tells.
 */
public class ListenerRegistry {

    private static final ListenerRegistry instance = new ListenerRegistry();
    private final ArrayList<FilterListener> listeners = new ArrayList<FilterListener>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public void register(FilterListener listener) {
        listeners.add(listener);
    }

    /** Tells every listener of the records and entries of a loaded dataset. */
    void datasetLoaded(Dataset dataset, Account current) {
        for (FilterListener listener : listeners) {
            listener.onUpdateStarted();
            listener.onItemsChanged(current, dataset.getAccounts());
            if (listener instanceof EntryListener) {
                ((EntryListener) listener).onEntriesChanged(dataset.getEntries());
            }
            listener.onUpdateFinished();
        }
    }
}
