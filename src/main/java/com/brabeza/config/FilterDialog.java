package com.brabeza.config;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows a changed filter and lets the user name it.
 */
class FilterDialog extends JDialog {

    FilterDialog(Frame owner, final FilterState state) {
        super(owner, "Filter", true);
        final JTextField nameField = new JTextField(state.getName(), 20);
        JPanel fields = new JPanel(new GridLayout(0, 1, 5, 5));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields.add(new JLabel("Name"));
        fields.add(nameField);
        fields.add(new JLabel(state.getSummary()));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            state.setName(nameField.getText().trim());
            setVisible(false);
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
