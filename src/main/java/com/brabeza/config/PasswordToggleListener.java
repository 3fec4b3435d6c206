package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the password row of the options.
 */
class PasswordToggleListener implements ActionListener {

    final OptionsDialog dialog;

    PasswordToggleListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        OptionsDialog.refreshPasswordPanel();
    }
}
