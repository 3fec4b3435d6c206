package com.brabeza.config;

import java.awt.Component;

import javax.swing.JTextField;

/**
 * A text field of the forms, in the font of the window that holds it.
 */
public class TextInput extends JTextField {

    public TextInput(Component owner, String text) {
        super(text, 12);
        if (owner != null) {
            setFont(owner.getFont());
        }
        setMaximumSize(getPreferredSize());
    }
}
