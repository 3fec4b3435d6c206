package com.brabeza.config;

import com.brabeza.Dataset;

/**
 * A part that takes its settings from a dataset when one is loaded.
 */
public interface Configurable {
    void applySettings(Dataset part);
}
