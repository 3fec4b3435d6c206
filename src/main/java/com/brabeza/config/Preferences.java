/*
 * Holds the program's settings as static Setting objects, one for each option, each keeping a
 * current value and the default it started with. Callers reach a setting through its static
 * accessor and read, change or reset it there. Each accessor returns the same instance every time,
 * so a change is seen by every caller for the life of the process. FileHistory tracks the last
 * file path, and getConfigRoot and getConfigName give the parts of the configuration folder's
 * location.
 */
package com.brabeza.config;

import java.io.File;

/**
 * The user's settings, kept in memory. A default that the program hides (a pattern,
 * a separator, a label) is blank.
 */
public class Preferences {

    /** One setting with its default. */
    public static class Setting<T> {
        /**
         * Fixed at construction; resetValue copies it back into value.
         */
        private final T defaultValue;
        private T value;

        Setting(T defaultValue) {
            this.defaultValue = defaultValue;
            // A setting starts at its default, so getValue equals getDefaultValue until setValue
            // is called.
            this.value = defaultValue;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            // Accepts any value, including null, which isEmpty then counts as empty.
            this.value = value;
        }

        public void resetValue() {
            value = defaultValue;
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        /** True when the setting holds no text. */
        public boolean isEmpty() {
            // Other types go through toString, so a Boolean or Integer is empty only when null;
            // for example, an Integer of 0 gives "0", which is not empty.
            return value == null || value.toString().isEmpty();
        }
    }

    /** The files the user opened or saved last. */
    public static class FileHistory {
        private String lastPath = null;

        /** The folder of the last file, or null when there was none. */
        public String getLastDirectory() {
            // getParent also gives null for a bare name with no folder part, such as "a.txt".
            return lastPath == null ? null : new File(lastPath).getParent();
        }

        public void setLastPath(String path) {
            // Only the latest path is kept; each call replaces the previous one.
            lastPath = path;
        }
    }

    /**
     * Each setting is created once, when the class loads, and every caller shares it.
     */
    private static final Setting<String> mode = new Setting<String>("");
    /**
     * The Integer defaults are 1, except limit, which starts at 0.
     */
    private static final Setting<Integer> count = new Setting<Integer>(1);
    private static final Setting<Integer> primarySize = new Setting<Integer>(1);
    private static final Setting<Integer> altSize = new Setting<Integer>(1);
    private static final Setting<String> style = new Setting<String>("");
    private static final Setting<Boolean> enabled = new Setting<Boolean>(false);
    private static final Setting<Boolean> option = new Setting<Boolean>(false);
    private static final Setting<String> formatValue = new Setting<String>("");
    private static final Setting<Boolean> lockFormat = new Setting<Boolean>(false);
    private static final Setting<Boolean> extraDisplay = new Setting<Boolean>(false);
    private static final Setting<Boolean> autoDate = new Setting<Boolean>(false);
    private static final Setting<String> dateFormat = new Setting<String>("");
    private static final Setting<String> separator = new Setting<String>("");
    private static final Setting<String> dateMode = new Setting<String>("");
    private static final Setting<String> userText = new Setting<String>("");
    private static final Setting<String> keyText = new Setting<String>("");
    private static final Setting<Integer> limit = new Setting<Integer>(0);
    private static final Setting<String> password = new Setting<String>("");
    private static final FileHistory fileHistory = new FileHistory();

    public static Setting<String> mode() {
        return mode;
    }

    public static Setting<Integer> count() {
        return count;
    }

    public static Setting<Integer> primarySize() {
        return primarySize;
    }

    public static Setting<Integer> altSize() {
        return altSize;
    }

    public static Setting<String> style() {
        return style;
    }

    public static Setting<Boolean> enabled() {
        return enabled;
    }

    public static Setting<Boolean> option() {
        return option;
    }

    public static Setting<String> formatValue() {
        return formatValue;
    }

    public static Setting<Boolean> lockFormat() {
        return lockFormat;
    }

    public static Setting<Boolean> extraDisplay() {
        return extraDisplay;
    }

    public static Setting<Boolean> autoDate() {
        return autoDate;
    }

    public static Setting<String> dateFormat() {
        return dateFormat;
    }

    public static Setting<String> separator() {
        return separator;
    }

    public static Setting<String> dateMode() {
        return dateMode;
    }

    public static Setting<String> userText() {
        return userText;
    }

    public static Setting<String> keyText() {
        return keyText;
    }

    public static Setting<Integer> limit() {
        return limit;
    }

    public static Setting<String> password() {
        return password;
    }

    /** The folder the program keeps its configuration in. */
    public static String getConfigRoot() {
        // The home folder of the user running the JVM; joined with getConfigName and the file
        // separator, /home/u gives /home/u/.brabeza.
        return System.getProperty("user.home");
    }

    /** The name of the program's configuration folder in the root. */
    public static String getConfigName() {
        // The leading dot hides the folder on Unix-like systems.
        return ".brabeza";
    }

    public static FileHistory getFileHistory() {
        // One history, shared by the whole program.
        return fileHistory;
    }
}
