/*
 * Removes columns one by one from a ColumnTablePanel over a fresh ResultTableModel and checks the
 * column count, the modified flag and that the last column stays.
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import org.junit.Test;

/** RemoveColumnAction: removes a model column from the panel's table, but never the last one. */
public class RemoveColumnActionTest {

    @Test
    public void removesColumnsButTheLast() {
        ColumnTablePanel panel = new ColumnTablePanel(new ResultTableModel());
        // Columns are chosen by model index, so after removing 2 no remaining column maps to it.
        new RemoveColumnAction(panel, "Remove Date", 2).actionPerformed(null);
        assertEquals(4, panel.table.getColumnCount());
        for (int i = 0; i < 4; i++) {
            assertNotEquals(2, panel.table.getColumnModel().getColumn(i).getModelIndex());
        }
        assertTrue(panel.isModified());
        for (int index : new int[] {0, 1, 3}) {
            new RemoveColumnAction(panel, "", index).actionPerformed(null);
        }
        assertEquals(1, panel.table.getColumnCount());
        panel.setModified(false);
        // With only "Resource" left, removing index 4 changes nothing and the panel is not marked
        // modified.
        new RemoveColumnAction(panel, "", 4).actionPerformed(null);
        assertEquals(1, panel.table.getColumnCount());
        assertEquals("Resource", panel.table.getColumnName(0));
        assertFalse(panel.isModified());
    }
}
