package com.brabeza.config;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

import com.brabeza.Account;
import com.brabeza.ColumnNames;
import com.brabeza.Dataset;
import com.brabeza.DateFilter;

/**
 * The records of the dataset that pass the filter, a column a record field.
 */
public class ResultTableModel extends AbstractTableModel {

    // Consulted by the branch checks; the normal path runs with it at 0.
    public static int flowCounter;

    private final ArrayList<Account> rows = new ArrayList<Account>();

    /**
     * Shows the records of the dataset that pass every criterion.
     * @param filters the criteria, or null for all records
     */
    public void setData(Dataset dataset, LinkedList<DateFilter> filters) {
        rows.clear();
        for (Account account : dataset.getAccounts()) {
            boolean passes = true;
            for (DateFilter filter : filters == null ? new LinkedList<DateFilter>() : filters) {
                passes &= filter.matches(account);
            }
            if (passes) {
                rows.add(account);
            }
        }
        fireTableDataChanged();
    }

    public Account getAccount(int row) {
        return rows.get(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return ColumnNames.values().length;
    }

    @Override
    public String getColumnName(int column) {
        return ColumnNames.forIndex(column).getName();
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row).getField(column);
    }
}
