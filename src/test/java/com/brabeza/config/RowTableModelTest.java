/*
 * Loads three tab-separated records through SPVFrame.load, then gives single records to a
 * RowTableModel. The model lists a record's linked records in two columns, taken from their third
 * and fourth fields. Its TableListener shows the panel only while there are rows.
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** RowTableModel and TableListener: the linked records of the current record of a loaded dataset. */
public class RowTableModelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheExistingLinkedRecords() throws Exception {
        File file = folder.newFile("data.txt");
        // Record 1 links to 3, 9 and 2. There is no record 9, so two rows remain in link order:
        // record 3, then record 2.
        Files.write(file.toPath(), ("record\t1\tA\t1\t2\t2026-01-01\t1\tr\t3,9,2\n"
                + "record\t2\tB\ts2\tt2\t2026-01-02\t1\tr\t\n"
                + "record\t3\tC\ts3\tt3\t2026-01-03\t1\tr\t1\n").getBytes(StandardCharsets.UTF_8));
        SPVFrame.load(new String[] {file.getPath()});
        JPanel view = new JPanel();
        RowTableModel model = new RowTableModel(new TableListener(view));
        model.setItems(SPVFrame.current());
        assertEquals(2, model.getColumnCount());
        assertEquals(2, model.getRowCount());
        assertEquals("s3", model.getValueAt(0, 0));
        assertEquals("t3", model.getValueAt(0, 1));
        assertEquals("s2", model.getValueAt(1, 0));
        assertEquals("t2", model.getValueAt(1, 1));
        assertTrue(view.isVisible());
        // Record 2's link field is empty, so there are no rows and the panel is hidden.
        model.setItems(SPVFrame.getDataset().getAccount(2));
        assertEquals(0, model.getRowCount());
        assertFalse(view.isVisible());
        model.setItems(SPVFrame.getDataset().getAccount(3));
        assertEquals(1, model.getRowCount());
        assertTrue(view.isVisible());
    }
}
