package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JComboBox;

import com.brabeza.DateFilter;
import com.brabeza.FilterMode;

/**
 * Filters the records by the status chosen in the toolbar: choice n keeps the records of status n.
 */
class StatusComboListener implements ActionListener {

    final FilterToolBar toolBar;
    final String any;
    final FilterColumn column;

    StatusComboListener(FilterToolBar toolBar, String any) {
        this(toolBar, any, FilterColumn.STATUS);
    }

    StatusComboListener(FilterToolBar toolBar, String any, FilterColumn column) {
        this.toolBar = toolBar;
        this.any = any;
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        JComboBox combo = (JComboBox) e.getSource();
        String value = any.equals(combo.getSelectedItem()) ? null : String.valueOf(combo.getSelectedIndex());
        FilterToolBar.applyFilter(toolBar, column, valueFilter(column, value));
    }

    /** A filter keeping the records whose field of the column has the value; any record for null. */
    static LinkedList<DateFilter> valueFilter(FilterColumn column, String value) {
        LinkedList<DateFilter> filter = new LinkedList<DateFilter>();
        filter.add(new DateFilter(column.ordinal(), value == null ? FilterMode.IS_ANY_VALUE : FilterMode.EQUALS, value, null, true));
        return filter;
    }
}
