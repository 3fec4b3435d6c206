package com.brabeza.config;

/**
 * A view that draws itself again after its rows changed.
 */
public interface Refreshable {
    void refresh();

    void refreshRows();
}
