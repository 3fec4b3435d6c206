package com.brabeza.config;

/**
 * A view whose selection can be copied.
 */
public interface Selectable {
    void copySelection();

    void selectAll();
}
