package com.brabeza.config;

/**
 * Sets the text of the format icon for the third format choice.
 */
class FormatThreeListener extends FormatDefaultListener {

    FormatThreeListener(OptionsDialog dialog) {
        super(dialog);
    }

    @Override
    String label() {
        return OptionsDialog.getLabelThird();
    }
}
