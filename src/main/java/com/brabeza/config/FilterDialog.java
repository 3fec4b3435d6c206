/*
 * Modal dialog that shows the summary of a filter state in one label above an OK button, which
 * closes it.
 */
package com.brabeza.config;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a changed filter.
 */
class FilterDialog extends JDialog {

    FilterDialog(Frame owner, final FilterState state) {
        super(owner, "Filter", true);
        JPanel fields = new JPanel(new GridLayout(0, 1, 5, 5));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields.add(new JLabel(state.getSummary()));
        JButton ok = new JButton("OK");
        // OK only hides the dialog and does not dispose of it, so the same instance can be shown
        // again.
        ok.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter anywhere in the dialog presses OK.
        getRootPane().setDefaultButton(ok);
        // No size is set anywhere else, so packing fits the dialog to the label and the button.
        pack();
    }
}
