/*
 * Keeps a text field's content to whole numbers. A DocumentFilter builds the text an edit would
 * produce and lets the edit through only when that text is empty or a number no greater than
 * maximum.
 */
package com.brabeza.config;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes digits only, up to a maximum value.
 */
public class NumberField extends JTextField {

    /**
     * Until setMaximum is called, only the 18-digit limit applies.
     */
    private long maximum = Long.MAX_VALUE;

    public NumberField(String text, int columns) {
        super(columns);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet attr) throws BadLocationException {
                // An insert is a replace of zero length, so one check covers both.
                replace(fb, offset, 0, s, attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet attrs) throws BadLocationException {
                String current = fb.getDocument().getText(0, fb.getDocument().getLength());
                // For example, "12" with "5" inserted at offset 1 gives "152".
                String next = current.substring(0, offset) + (s == null ? "" : s) + current.substring(offset + length);
                // At most 18 digits keeps parseLong from overflowing; empty is allowed so the
                // field can be cleared. A refused edit is dropped without a message.
                if (next.isEmpty() || (next.matches("\\d{1,18}") && Long.parseLong(next) <= maximum)) {
                    super.replace(fb, offset, length, s, attrs);
                }
            }
        });
        // Runs after the filter is installed, so initial text that isn't numeric is refused and
        // the field stays empty.
        setText(text);
    }

    void setMaximum(int maximum) {
        this.maximum = maximum;
    }
}
