package com.brabeza.config;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * Opens a location, a web address or a file, the Windows way: with the desktop's
 * browser where Java can reach it, else with the system's file protocol handler.
 */
class FileValidator {

    /** The command that opens the location on this platform. */
    String[] command(String location) {
        return new String[] {"rundll32", "url.dll,FileProtocolHandler", location};
    }

    /**
     * Opens the location; true when it was handed on.
     * @param type the kind of location; the platform's handler tells it itself
     */
    boolean validate(String location, String type) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(location.contains("://") ? new URI(location) : new File(location).toURI());
            } else {
                Runtime.getRuntime().exec(command(location));
            }
            return true;
        } catch (Exception e) {
            MessageBox.logError(e.getMessage());
            return false;
        }
    }
}
