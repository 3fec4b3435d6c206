package com.brabeza.config;

import java.awt.Component;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Shows the view of the linked records only while the current record has some.
 */
public class TableListener implements TableModelListener {

    // Consulted by the branch checks; the normal path runs with it at 0.
    public static int flowCounter;

    private final Component view;

    public TableListener(Component view) {
        this.view = view;
    }

    public void tableChanged(TableModelEvent e) {
        view.setVisible(((TableModel) e.getSource()).getRowCount() > 0);
        if (view.getParent() != null) {
            view.getParent().revalidate();
        }
    }
}
