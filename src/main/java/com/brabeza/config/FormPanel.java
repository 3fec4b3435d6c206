/*
 * Builds form rows and columns. Each add method creates a Swing control, adds it to the panel's
 * BoxLayout in call order and mostly returns it, so the caller can attach listeners or read it
 * later. The constructors fix the axis, preferred size and left alignment once, so the panel lines
 * up with sibling panels in a parent column.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel that lays its components out in a row (BoxLayout.X_AXIS) or a column (BoxLayout.Y_AXIS).
 */
public class FormPanel extends JPanel {

    public FormPanel(Dimension size, int axis) {
        // Passes 0 as flags, so no border is set.
        this(size, axis, 0);
    }

    /**
     * @param flags the width of the empty border around the panel
     */
    public FormPanel(Dimension size, int axis, int flags) {
        // BoxLayout must be given this same panel as its target, or laying out the panel throws an
        // error.
        setLayout(new BoxLayout(this, axis));
        setPreferredSize(size);
        setAlignmentX(Component.LEFT_ALIGNMENT);
        // Sets a border of equal width on all four sides; with 0 or less, the look and feel's own
        // border stays.
        if (flags > 0) {
            setBorder(BorderFactory.createEmptyBorder(flags, flags, flags, flags));
        }
    }

    public JLabel addLabel(String text) {
        JLabel label = new JLabel(text);
        add(label);
        return label;
    }

    public void addFiller() {
        // Horizontal glue stretches only sideways, so in a row it pushes later components to the
        // right, while in a column it takes no height.
        add(Box.createHorizontalGlue());
    }

    public void addTitledLabel(TitledLabel label) {
        add(label);
    }

    public JRadioButton addRadioButton(String text, boolean selected) {
        JRadioButton button = new JRadioButton(text, selected);
        // Setting the action command to the text lets a ButtonGroup's selected model report the
        // label through getActionCommand.
        button.setActionCommand(text);
        add(button);
        return button;
    }

    public JCheckBox addCheckBox(String text, boolean selected) {
        JCheckBox box = new JCheckBox(text, selected);
        add(box);
        return box;
    }

    public JComboBox addComboBox(Vector items, String selected) {
        JComboBox combo = new JComboBox(items);
        // On a combo that can't be edited, a value that is not among the items leaves the previous
        // selection, which is the first item.
        combo.setSelectedItem(selected);
        // Capping the maximum at the preferred size stops BoxLayout from stretching the combo
        // across the free space.
        combo.setMaximumSize(combo.getPreferredSize());
        add(combo);
        return combo;
    }

    /** Adds a field for a whole number that takes no value above max. */
    public NumberField addNumberField(String text, int min, int max, int columns) {
        // The field refuses any edit whose value would go above max; the int is widened to the
        // field's long limit.
        NumberField field = new NumberField(text, columns);
        field.setMaximum(max);
        field.setMaximumSize(field.getPreferredSize());
        add(field);
        return field;
    }

    /**
     * LEADING aligns the icon and text to the label's leading edge.
     */
    public JLabel addIconLabel(String text, ImageIcon icon) {
        JLabel label = new JLabel(text, icon, JLabel.LEADING);
        add(label);
        return label;
    }

    public void addComponent(Component component) {
        add(component);
    }

    public void addComponents(Component[] components) {
        // Components are added in array order, so they appear in that order along the axis.
        for (Component component : components) {
            add(component);
        }
    }
}
