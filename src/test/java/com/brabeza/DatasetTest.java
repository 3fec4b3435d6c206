/*
 * Checks that a dataset text survives loading and writing unchanged, including a save to a file
 * and a fresh load. Also checks that a line of unknown kind makes loading fail with an
 * IOException.
 */
package com.brabeza;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Dataset: load, save and load again keeps everything; unknown lines are refused. */
public class DatasetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * In exactly the form write produces, so the leading comment and blank line that the test adds
     * are expected to be dropped on load.
     */
    private static final String TEXT = "firstDayOfWeek\t1\nformat\tYYYY_MM_DD\ndisabled\t1\t3\nfeature\ttrue\n"
            + "record\t7\tBackup server\t1\t2\t2026-11-02\t\tstorage\t8,3\n"
            + "record\t8\tRelay\t2\t1\t2026-11-20\t2\tnetwork\t\n"
            + "entry\tstorage\nentry\tnetwork\nalias\tinfra\tnetwork\nalias\tdisk\tstorage\n";

    private static Dataset load(String text) throws IOException {
        return Dataset.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String write(Dataset dataset) throws IOException {
        StringWriter out = new StringWriter();
        dataset.write(out);
        return out.toString();
    }

    @Test
    public void saveAndLoadKeepTheText() throws Exception {
        Dataset first = load("# comment\n\n" + TEXT);
        assertEquals(TEXT, write(first));
        // The temporary folder and the saved copy are removed after the test.
        String path = new File(folder.getRoot(), "copy.txt").getPath();
        first.save(path);
        try (InputStream in = new FileInputStream(path)) {
            assertEquals(TEXT, write(Dataset.load(in)));
        }
    }

    @Test(expected = IOException.class)
    public void unknownLineKind() throws Exception {
        // "whatever" is not a known line kind, so loading must throw.
        load("firstDayOfWeek\t2\nwhatever\t1\n");
    }
}
