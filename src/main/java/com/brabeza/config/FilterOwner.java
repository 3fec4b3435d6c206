package com.brabeza.config;

/**
 * The window a filter toolbar filters.
 */
public interface FilterOwner {
    void onFilterChanged(boolean reset, FilterToolBar toolBar);
}
