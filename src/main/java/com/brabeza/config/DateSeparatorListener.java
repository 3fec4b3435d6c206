package com.brabeza.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Lists the date formats with the separator chosen in the options. The stored separator
 * stays as it is until the options are saved.
 */
class DateSeparatorListener implements ItemListener {

    final OptionsDialog dialog;
    private String separator;

    DateSeparatorListener(OptionsDialog dialog, String separator) {
        this.dialog = dialog;
        this.separator = separator;
    }

    public void itemStateChanged(ItemEvent e) {
        String chosen = (String) OptionsDialog.getSeparatorCombo().getSelectedItem();
        if (e.getStateChange() != ItemEvent.SELECTED || chosen == null || chosen.equals(separator)) {
            return;
        }
        separator = chosen;
        String stored = Preferences.separator().getValue();
        Preferences.separator().setValue(chosen);
        OptionsDialog.reloadDateChoices();
        Preferences.separator().setValue(stored);
    }
}
