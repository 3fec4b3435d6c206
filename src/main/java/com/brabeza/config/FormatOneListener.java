package com.brabeza.config;

/**
 * Sets the text of the format icon for the first format choice.
 */
class FormatOneListener extends FormatDefaultListener {

    FormatOneListener(OptionsDialog dialog) {
        super(dialog);
    }

    @Override
    String label() {
        return OptionsDialog.getLabelFirst();
    }
}
