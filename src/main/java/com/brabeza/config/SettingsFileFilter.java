package com.brabeza.config;

import com.brabeza.Dataset;

/**
 * The file chooser filter of dataset files.
 */
class SettingsFileFilter extends ExtensionFileFilter {

    SettingsFileFilter() {
        super(Dataset.EXTENSION, "Dataset (*" + Dataset.EXTENSION + ")");
    }
}
