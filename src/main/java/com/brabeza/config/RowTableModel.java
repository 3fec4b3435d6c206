/*
 * Fills a two-column Swing table with the accounts linked to one chosen account. setItems clears
 * the rows, looks up each linked ID in the dataset that SPVFrame holds, and adds one row for each
 * account it finds. It then sends a single change event to listeners, including the TableListener
 * registered in the constructor. Each row stores three values but getColumnCount reports two, so
 * the linked ID is never shown as a column yet can still be read through getValueAt.
 */
package com.brabeza.config;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.brabeza.Account;

public class RowTableModel extends AbstractTableModel {

    /**
     * Header order is the reverse of the decoded array. The static block below runs before any
     * instance exists, so strings is already filled when this initializer reads it.
     */
    private String[] columnNames = {strings[1], strings[0]};

    /**
     * Each inner vector is one row in a fixed order: field 0, field 1, then the linked ID.
     * getValueAt depends on this order.
     */
    private Vector<Vector> rows = null;

    private static final String[] strings;

    // Decodes the column names by XORing every character with a repeating five-value key.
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
                        key = 93;
                        break;
                    case 1:
                        key = 108;
                        break;
                    case 2:
                        key = 29;
                        break;
                    case 3:
                        key = 8;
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

    public RowTableModel(TableListener listener) {
        this.addTableModelListener(listener);
        rows = new Vector<Vector>();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return rows.size();
    }

    @Override
    public String getColumnName(int colIndex) {
        return columnNames[colIndex];
    }

    public Object getValueAt(int row, int col) {
        return rows.elementAt(row).elementAt(col);
    }

    @Override
    public Class getColumnClass(int c) {
        // The class of a whole column is taken from row 0, so this needs at least one row; on an
        // empty model, elementAt(0) throws ArrayIndexOutOfBoundsException.
        return getValueAt(0, c).getClass();
    }

    /**
     * A null record, or a null list of linked IDs, leaves the table empty, and the change event
     * still fires.
     */
    public void setItems(Account record) {
        int flowCounter = TableListener.flowCounter;
        clearRows();
        if (null != record) {
            LinkedList<Integer> linkIds = record.getLinkedIds();
            if (null != linkIds) {
                Iterator<Integer> it = linkIds.iterator();
                while (it.hasNext()) {
                    Integer linkedId = it.next();
                    Account acc = SPVFrame.getDataset().getAccount(linkedId);
                    // The counter is read once at entry. If it is nonzero, the method returns here
                    // with the rows already cleared and without firing a change event.
                    if (flowCounter != 0) {
                        return;
                    }
                    // IDs that match no account in the dataset are skipped. For example, 5 linked
                    // IDs with 2 unknown produce 3 rows.
                    if (null != acc) {
                        Vector data = new Vector();
                        data.add(acc.getField(0));
                        data.add(acc.getField(1));
                        data.add(linkedId); //the ID used to retrieve the linked record
                        rows.add(data);
                    }
                    if (flowCounter != 0) {
                        break;
                    }
                }
            }
        }
        // Fired once, after every row is added, so listeners see one complete update.
        fireTableDataChanged();
    }

    void clearRows() {
        rows.clear();
    }

}
