/*
 * Writes a one-line tab-separated file to a temporary folder and checks ConfigChecker on it. A
 * path counts as present only for that existing file. The content comes back unchanged, yet it is
 * still rejected: it fails the version match against SPVFrame.MAJOR_VERSION and is reported both
 * invalid and blocked.
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ConfigChecker: reads a stored file but accepts no content, so the licence check stays in force. */
public class ConfigCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsButAcceptsNothing() throws Exception {
        File file = folder.newFile("licence");
        Files.write(file.toPath(), "1\tvalid\tfree".getBytes(StandardCharsets.UTF_8));
        assertTrue(ConfigChecker.isPresent(file.getPath()));
        // A directory path and a path that does not exist both count as not present.
        assertFalse(ConfigChecker.isPresent(folder.getRoot().getPath()));
        assertFalse(ConfigChecker.isPresent(new File(folder.getRoot(), "none").getPath()));
        String data = ConfigChecker.read(file.getPath());
        assertEquals("1\tvalid\tfree", data);
        assertFalse(ConfigChecker.matchesVersion(data, SPVFrame.MAJOR_VERSION));
        assertTrue(ConfigChecker.isInvalid(data));
        assertTrue(ConfigChecker.isBlocked(data));
    }
}
