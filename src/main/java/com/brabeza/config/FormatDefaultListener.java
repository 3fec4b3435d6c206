package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the text of the format icon for the default format choice.
 */
class FormatDefaultListener implements ActionListener {

    final OptionsDialog dialog;

    FormatDefaultListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    /** The text the icon shows for this choice. */
    String label() {
        return "";
    }

    public void actionPerformed(ActionEvent e) {
        OptionsDialog.getIconLabel().setText(label());
    }
}
