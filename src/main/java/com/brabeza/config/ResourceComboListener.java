/*
 * Turns a change in the toolbar's resource combo into a filter on the resource column.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Filters the records by the resource or alias chosen in the toolbar.
 */
class ResourceComboListener extends AbstractAction {

    final FilterToolBar toolBar;

    ResourceComboListener(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        Object item = toolBar.getResourceCombo().getSelectedItem();
        // Skips while the toolbar is refreshing, so filling the combo from code applies no filter,
        // and skips when nothing is selected.
        if (FilterToolBar.isRefreshing(toolBar) || item == null) {
            return;
        }
        // The any choice passes a null value to valueFilter; any other item is parsed into a
        // filter by the toolbar.
        FilterToolBar.applyFilter(toolBar, FilterColumn.RESOURCE, FilterToolBar.resourceAny.equals(item)
                ? StatusComboListener.valueFilter(FilterColumn.RESOURCE, null)
                : FilterToolBar.parseFilterFor(toolBar, (String) item));
    }
}
