package com.brabeza.config;

import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

import com.brabeza.Account;
import com.brabeza.Dataset;

/**
 * A view of the records of the dataset in the main window.
 */
public interface ResultView {
    void build();

    void loadData(Dataset dataset) throws OutOfMemoryError, Exception;

    JComponent getComponent();

    AbstractTableModel getTableModel();

    void onRecordChanged(Account newRecord);
}
