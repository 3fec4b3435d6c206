package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lists the date formats again in the date order chosen in the options.
 */
class DateModeListener implements ActionListener {

    final OptionsDialog dialog;

    DateModeListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        OptionsDialog.reloadDateChoices();
    }
}
