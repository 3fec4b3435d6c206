package com.brabeza.config;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

/**
 * The table of the split view that shows the records' fields.
 */
public class ResultTable extends JTable {

    final SplitTablePanel panel;

    public ResultTable(SplitTablePanel panel) {
        super(new ResultTableModel());
        this.panel = panel;
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    /** Puts the selected cells on the clipboard. */
    public void copySelection() {
        copyCells(this);
    }

    /** Puts the selected cells of a table on the clipboard, a line a row, the cells separated by tabs. */
    static void copyCells(JTable table) {
        StringBuilder text = new StringBuilder();
        for (int row : table.getSelectedRows()) {
            for (int column : table.getSelectedColumns()) {
                text.append(table.getValueAt(row, column)).append('\t');
            }
            text.setCharAt(text.length() - 1, '\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
    }
}
