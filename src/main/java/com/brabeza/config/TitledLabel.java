package com.brabeza.config;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label of a fixed size that shows its whole text as a tool tip.
 */
public class TitledLabel extends JLabel {

    public TitledLabel(String text, Dimension size, Font font) {
        super(text);
        setFont(font);
        setPreferredSize(size);
        setMaximumSize(size);
        setToolTipText(text);
    }
}
