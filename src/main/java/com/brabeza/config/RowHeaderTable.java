package com.brabeza.config;

import javax.swing.JTable;

/**
 * The table of the split view that names the records of the result table; zooming widens it.
 */
public class RowHeaderTable extends JTable {

    final SplitTablePanel panel;

    public RowHeaderTable(SplitTablePanel panel) {
        super(new RowHeaderTableModel((ResultTableModel) panel.getTable().getModel()));
        this.panel = panel;
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setZoomLevel(0);
    }

    /** The width of the names at a zoom level. */
    static int widthAt(int zoomLevel) {
        return 150 * (zoomLevel + 1);
    }

    public void setZoomLevel(int zoomLevel) {
        getColumnModel().getColumn(0).setPreferredWidth(widthAt(zoomLevel));
        getColumnModel().getColumn(0).setWidth(widthAt(zoomLevel));
        revalidate();
    }

    public void copySelection() {
        ResultTable.copyCells(this);
    }
}
