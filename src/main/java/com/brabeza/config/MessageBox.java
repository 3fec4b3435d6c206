package com.brabeza.config;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Shows messages to the user and writes them to the log. Codes: 10 information,
 * 20 warning, 30 error. Without a screen, a message only goes to the log.
 */
public class MessageBox {

    public static void show(int code, String text) {
        int type = code == 10 ? JOptionPane.INFORMATION_MESSAGE : code == 20 ? JOptionPane.WARNING_MESSAGE : JOptionPane.ERROR_MESSAGE;
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(text);
            return;
        }
        JOptionPane.showMessageDialog(SPVFrame.mainFrame, text, UIManager.getString("OptionPane.messageDialogTitle"), type);
    }

    public static void showWarning(String text) {
        show(20, text);
    }

    public static void showError(String text) {
        show(30, text);
    }

    public static void logInfo(String text) {
        System.out.println(text);
    }

    public static void logError(String text) {
        System.err.println(text);
    }
}
