package com.brabeza.config;

/**
 * Sets the text of the format icon for the second format choice.
 */
class FormatTwoListener extends FormatDefaultListener {

    FormatTwoListener(OptionsDialog dialog) {
        super(dialog);
    }

    @Override
    String label() {
        return OptionsDialog.getLabelSecond();
    }
}
