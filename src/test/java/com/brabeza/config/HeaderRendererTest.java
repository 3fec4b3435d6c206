/*
 * Renders a header cell through a HeaderRenderer built with a null first argument and height 37.
 * The label text is the value's string form, or empty for null, and the preferred height stays 37.
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import javax.swing.JTable;

import org.junit.Test;

/** HeaderRenderer: keeps its header height and shows the value's text. */
public class HeaderRendererTest {

    @Test
    public void rendersTextAtTheGivenHeight() {
        HeaderRenderer renderer = new HeaderRenderer(null, 37);
        JTable table = new JTable(1, 1);
        renderer.getTableCellRendererComponent(table, 42, false, false, -1, 0);
        assertEquals("42", renderer.getText());
        assertEquals(37, renderer.getPreferredSize().height);
        renderer.getTableCellRendererComponent(table, null, false, false, -1, 0);
        assertEquals("", renderer.getText());
    }
}
