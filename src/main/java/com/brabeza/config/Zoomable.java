package com.brabeza.config;

/**
 * A view that can be zoomed.
 */
public interface Zoomable {
    void zoomIn();

    void zoomOut();
}
