package com.brabeza.config;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import com.brabeza.ColumnInfo;

/**
 * A table whose header menu removes columns; the panel remembers that its columns were changed.
 */
public class ColumnTablePanel extends JPanel {

    /** The names of the columns of the table's model. */
    static class ColumnSettings {
        private final ColumnInfo[] infos;

        ColumnSettings(TableModel model) {
            infos = new ColumnInfo[model.getColumnCount()];
            for (int i = 0; i < infos.length; i++) {
                infos[i] = new ColumnInfo(model.getColumnName(i));
            }
        }

        /** The settings of a model column, or null for a column they do not know. */
        ColumnInfo getColumnInfo(int index) {
            return index < infos.length ? infos[index] : null;
        }
    }

    // Consulted by the branch checks; the normal path runs with it at 0.
    static int state;

    final JTable table;
    private final ColumnSettings settings;
    private boolean modified = false;

    public ColumnTablePanel(TableModel model) {
        super(new BorderLayout());
        table = new JTable(model);
        settings = new ColumnSettings(model);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showMenu(e);
            }
        });
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    private void showMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            JPopupMenu menu = new JPopupMenu();
            for (int i = 0; i < table.getColumnCount(); i++) {
                TableColumn column = table.getColumnModel().getColumn(i);
                menu.add(new RemoveColumnAction(this, "Remove " + column.getHeaderValue(), column.getModelIndex()));
            }
            menu.show(table.getTableHeader(), e.getX(), e.getY());
        }
    }

    static ColumnSettings getColumnSettings(ColumnTablePanel panel) {
        return panel.settings;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return modified;
    }
}
