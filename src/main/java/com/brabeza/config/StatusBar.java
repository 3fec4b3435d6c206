package com.brabeza.config;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The status line at the bottom of the main window. Its message also serves the form as the note of an entry.
 */
public class StatusBar extends JLabel {

    private static String message = "";
    private static StatusBar instance = null;

    StatusBar() {
        super(" ");
        setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        instance = this;
    }

    public static void setMessage(String text) {
        message = text;
        if (instance != null) {
            instance.setText(text.isEmpty() ? " " : text);
        }
    }

    public static String getMessage() {
        return message;
    }
}
