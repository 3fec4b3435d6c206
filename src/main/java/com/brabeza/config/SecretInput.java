package com.brabeza.config;

import java.awt.Component;

import javax.swing.JPasswordField;

/**
 * A password field of the forms, in the font of the window that holds it.
 */
public class SecretInput extends JPasswordField {

    public SecretInput(Component owner, String text) {
        super(text, 12);
        if (owner != null) {
            setFont(owner.getFont());
        }
        setMaximumSize(getPreferredSize());
    }
}
