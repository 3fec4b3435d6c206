package com.brabeza.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Shows the size kept for the unit chosen in the options: the first unit has the primary size.
 */
class UnitChangeListener implements ItemListener {

    final OptionsDialog dialog;

    UnitChangeListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            int size = ((JComboBox) e.getSource()).getSelectedIndex() == 0 ? OptionsDialog.getPrimarySize() : OptionsDialog.getAltSize();
            OptionsDialog.getSizeField().setText(Integer.toString(size));
        }
    }
}
