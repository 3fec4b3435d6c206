package com.brabeza.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Checks the stored licence configuration. Its format is not known here, so no
 * content is taken as the right version, valid or free: the check accepts nothing.
 */
class ConfigChecker {

    static boolean isPresent(String path) {
        return new File(path).isFile();
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    static boolean matchesVersion(String data, int majorVersion) {
        return false;
    }

    static boolean isInvalid(String data) {
        return true;
    }

    static boolean isBlocked(String data) {
        return true;
    }
}
