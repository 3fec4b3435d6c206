/*
 * File chooser filter that passes every folder and each file whose lowercased name ends with the
 * stored extension; the description is the text the chooser shows for it.
 */
package com.brabeza.config;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and the files with one extension.
 */
class ExtensionFileFilter extends FileFilter {

    private final String extension;
    private final String description;

    ExtensionFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || hasExtension(f.getName());
    }

    @Override
    public String getDescription() {
        return description;
    }

    boolean hasExtension(String path) {
        // Only the name is lowercased, so the extension must be lower case: ".txt" matches
        // "DATA.TXT", but ".TXT" would match nothing.
        return path.toLowerCase().endsWith(extension);
    }

    String getExtension() {
        return extension;
    }
}
