package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * Filters the records by the level chosen in the toolbar: any, none, then the levels from 1 on.
 */
class LevelComboListener extends AbstractAction {

    final FilterToolBar toolBar;

    LevelComboListener(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        JComboBox combo = toolBar.getLevelCombo();
        int index = combo.getSelectedIndex();
        if (FilterToolBar.isRefreshing(toolBar) || index < 0) {
            return;
        }
        String value = index == 0 ? null : index == 1 ? "" : String.valueOf(index - 1);
        FilterToolBar.applyFilter(toolBar, FilterColumn.LEVEL, StatusComboListener.valueFilter(FilterColumn.LEVEL, value));
    }
}
