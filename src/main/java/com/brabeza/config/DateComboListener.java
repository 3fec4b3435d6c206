package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the date choice of the toolbar; the toolbar itself tells the "any" choice.
 */
class DateComboListener implements ActionListener {

    final FilterToolBar toolBar;

    DateComboListener(FilterToolBar toolBar, String any) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        toolBar.applyDateSelection("", null);
    }
}
