package com.brabeza.config;

import java.util.List;

import com.brabeza.LogEntry;

/**
 * Told of the log entries of a loaded dataset.
 */
public interface EntryListener {
    void onEntriesChanged(List<LogEntry> items);
}
