package com.brabeza.config;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of the names of the split view, as wide as the names at the zoom level.
 */
public class SummaryPanel extends JPanel {

    private final JLabel label = new JLabel("Name");

    public SummaryPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(label);
        setZoomLevel(0);
    }

    public void setZoomLevel(int zoomLevel) {
        setPreferredSize(new Dimension(RowHeaderTable.widthAt(zoomLevel), label.getPreferredSize().height + 10));
        revalidate();
    }
}
