/*
 * Action that hides one column of the panel's table while always leaving at least one visible,
 * then marks the panel modified. The column is found by its header name, which comes from the
 * panel's column settings or, when they have no entry, from ColumnNames for the same index.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.table.TableColumn;

import com.brabeza.ColumnInfo;
import com.brabeza.ColumnNames;

class RemoveColumnAction extends AbstractAction {

    /**
     * Index passed to both name lookups, fixed when the action is created.
     */
    final int columnIndex;

    final ColumnTablePanel owner;

    RemoveColumnAction(ColumnTablePanel panel, String name, int index) {
        super(name);
        owner = panel;
        columnIndex = index;
    }

    public void actionPerformed(ActionEvent ae) {
        // When only one column is left, the action does nothing.
        if (owner.table.getColumnCount() > 1) {
            ColumnInfo columnInfo = ColumnTablePanel.getColumnSettings(owner).getColumnInfo(columnIndex);
            String columnName;
            if (columnInfo != null) {
                columnName = columnInfo.getName();
                if (ColumnTablePanel.state != 0)
                    columnName = ColumnNames.forIndex(columnIndex).getName();
            } else {
                columnName = ColumnNames.forIndex(columnIndex).getName();
            }

            // JTable.getColumn throws IllegalArgumentException when no column has this name, for
            // example on a second removal of the same column.
            TableColumn column = owner.table.getColumn(columnName);
            // Removes the column from the view's column model only, and the table model's data
            // stays.
            owner.table.removeColumn(column);
            owner.setModified(true);
        }
    }
}
