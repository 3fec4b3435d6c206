/*
 * Builds and runs a horizontal split view. The left side is a ResultTable in a scroll pane; the
 * right side is a RowHeaderTable with a SummaryPanel in its header slot. Both sides share one
 * vertical scroll bar, so their rows scroll together. build must run first, because it creates
 * every component that the other methods use. applyData pushes one Dataset into both table models,
 * the zoom level is kept here and pushed to both right-hand components, and copy and select-all go
 * to whichever table holds a selection.
 */
package com.brabeza.config;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;
import javax.swing.table.AbstractTableModel;

import com.brabeza.Account;
import com.brabeza.Dataset;

public class SplitTablePanel implements ResultView, Refreshable, Zoomable, Selectable {

    private ResultTable table = null;
    private RowHeaderTable rowHeaderTable = null;
    private SummaryPanel summaryPanel = null;
    private JSplitPane splitPane = null;
    /**
     * zoomIn and zoomOut keep this between 0 and 4, starting from 0. setZoomLevel stores any value
     * without a check, and the next refresh pushes it to both components.
     */
    private int zoomLevel = 0;
    private ResultTableModel tableModel = null;

    private static final String[] strings;

    // Decodes the panel strings by XORing every character with a repeating five-value key.
    static {
        String[] encoded = {"", ""};
        String[] decoded = new String[2];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 106;
                        break;
                    case 1:
                        key = 7;
                        break;
                    case 2:
                        key = 42;
                        break;
                    case 3:
                        key = 73;
                        break;
                    default:
                        key = 115;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    public ResultTable getTable() {
        return table;
    }

    public RowHeaderTable getRowHeaderTable() {
        return rowHeaderTable;
    }

    /**
     * Creates the split pane.
     */
    public void build() {
        // The counter is read before anything is built and is only checked at the end of build.
        int flowCounter = ResultTableModel.flowCounter;

        table = new ResultTable(this);
        tableModel = (ResultTableModel) table.getModel();
        JScrollPane scrollPane = new JScrollPane(table);
        // The left pane never shows its own vertical bar. That bar is handed to the right pane
        // further down, so the one visible bar scrolls both tables.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

        JViewport headerViewport = new JViewport();
        headerViewport.setView(table.getTableHeader());
        scrollPane.setColumnHeader(headerViewport);

        rowHeaderTable = new RowHeaderTable(this);

        JPanel rowHeaderPanel = new JPanel(new BorderLayout());
        // The decoded string is used as the BorderLayout placement constraint for the row header
        // table.
        rowHeaderPanel.add(rowHeaderTable, strings[0]);
        JScrollPane rowHeadScrollPane = new JScrollPane(rowHeaderPanel);

        rowHeadScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // The row header table has no header of its own; the SummaryPanel fills that slot through
        // rowHeaderViewport below.
        rowHeaderTable.setTableHeader(null);

        JViewport rowHeaderViewport = new JViewport();

        summaryPanel = new SummaryPanel();
        rowHeaderViewport.setView(summaryPanel);
        rowHeadScrollPane.setColumnHeader(rowHeaderViewport);
        // Both scroll panes now share one scroll bar and its model, which keeps their rows aligned
        // while scrolling.
        rowHeadScrollPane.setVerticalScrollBar(scrollPane.getVerticalScrollBar());

        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane, rowHeadScrollPane);
        // A weight of .5 splits extra width evenly between the two sides; the divider starts 500
        // pixels from the left.
        splitPane.setResizeWeight(.5);
        splitPane.setDividerLocation(500);

        // Tooltips stay visible for 60000 ms, which is one minute, and the result table is
        // registered so its tooltips show.
        ToolTipManager.sharedInstance().setDismissDelay(60000);
        ToolTipManager.sharedInstance().registerComponent(table);

        if (flowCounter != 0) {
            // Toggling this shared flag changes how TextInputDialog.showDialog updates
            // ConfigFileChecker.flowCounter.
            SPVFrame.flowSwitch = !SPVFrame.flowSwitch;
        }

    }

    /**
     * Both models get the same dataset. The result model also gets null as its second argument.
     */
    public void applyData(Dataset dataset) {
        ((ResultTableModel) table.getModel()).setData(dataset, null);
        ((RowHeaderTableModel) rowHeaderTable.getModel()).setData(dataset);
    }

    /**
     * Reapplies the current zoom level, for example one changed through setZoomLevel, to both
     * right-hand components.
     */
    public void refresh() {
        table.revalidate();
        table.repaint();
        summaryPanel.setZoomLevel(zoomLevel);
        rowHeaderTable.setZoomLevel(zoomLevel);
    }

    public int getType() {
        // A fixed type code for this view.
        return 3;
    }

    public JComponent getComponent() {
        return splitPane;
    }

    public AbstractTableModel getTableModel() {
        return tableModel;
    }

    /**
     * true lowers the level through zoomOut, and false raises it through zoomIn. For example,
     * level 2 with true gives 1. When the counter is nonzero, true runs both calls, so the level
     * ends where it began unless it started at 0.
     */
    public void adjustZoom(boolean increase) {
        if (increase) {
            zoomOut();
            if (ResultTableModel.flowCounter == 0) {
                return;
            }
        }
        zoomIn();
    }

    public void zoomOut() {
        // The checks use != rather than range tests, so a level outside 0 to 4 set through
        // setZoomLevel keeps moving. For example, 6 followed by zoomIn gives 7.
        if (zoomLevel != 0) {
            zoomLevel--;
            summaryPanel.setZoomLevel(zoomLevel);
            rowHeaderTable.setZoomLevel(zoomLevel);
        }
    }

    public void zoomIn() {
        if (zoomLevel != 4) {
            zoomLevel++;
            summaryPanel.setZoomLevel(zoomLevel);
            rowHeaderTable.setZoomLevel(zoomLevel);
        }
    }

    /**
     * Selection type 0 shows message 20 and copies nothing, 1 copies from the result table, and 2
     * copies from the row header. When the counter is nonzero, type 1 also copies from the row
     * header.
     */
    public void copySelection() {
        int type = getSelectionType();
        if (0 == type) {  //No selection
            MessageBox.show(20, strings[1]);
            return;
        }
        if (1 == type) {  //Table selection
            table.copySelection();
            if (ResultTableModel.flowCounter == 0) {
                return;
            }
        }
        rowHeaderTable.copySelection();
    }

    public void selectAll() {
        // Only a selection in the row header selects all of the row header; in every other case,
        // including no selection, the result table is selected instead.
        if (2 == getSelectionType()) {  //Row Header selection
            rowHeaderTable.selectAll();
            if (ResultTableModel.flowCounter == 0) {
                return;
            }
        }
        table.selectAll();
    }

    /**
     * A table counts as selected only when it has at least one selected row and one selected
     * column. If both tables qualify, the result table wins and this returns 1.
     */
    private int getSelectionType() {
        int tcs = table.getSelectedColumnCount();
        int trs = table.getSelectedRowCount();
        int rcs = rowHeaderTable.getSelectedColumnCount();
        int rrs = rowHeaderTable.getSelectedRowCount();
        boolean tableSelection = tcs > 0 && trs > 0;
        boolean rowHeadSelection = rcs > 0 && rrs > 0;

        if (tableSelection) {
            return 1;
        } else if (rowHeadSelection) {
            return 2;
        }
        return 0;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void refreshRows() {
        ((RowHeaderTableModel) rowHeaderTable.getModel()).update();
        rowHeaderTable.revalidate();
        rowHeaderTable.repaint();
    }

    public JPanel getSummaryPanel() {
        return summaryPanel;
    }

    public void loadData(Dataset dataset) throws OutOfMemoryError, Exception {
        applyData(dataset);
    }

    /**
     * A change of record has no effect on this view.
     */
    public void onRecordChanged(Account newRecord) {
    }

}
