package com.brabeza.config;

import javax.swing.table.AbstractTableModel;

import com.brabeza.Dataset;

/**
 * The names of the records the result table shows, row for row.
 */
public class RowHeaderTableModel extends AbstractTableModel {

    private final ResultTableModel source;
    private Dataset dataset = null;

    RowHeaderTableModel(ResultTableModel source) {
        this.source = source;
    }

    public void setData(Dataset dataset) {
        this.dataset = dataset;
        update();
    }

    /** Takes over the rows of the result table again. */
    public void update() {
        fireTableDataChanged();
    }

    public int getRowCount() {
        return dataset == null ? 0 : source.getRowCount();
    }

    public int getColumnCount() {
        return 1;
    }

    public Object getValueAt(int row, int column) {
        return source.getAccount(row).getName();
    }
}
