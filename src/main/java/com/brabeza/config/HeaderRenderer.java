/*
 * Renders a table header cell as a label that copies the header's colours and font, takes its
 * border from the look-and-feel defaults under a key built once in the static block, and reports a
 * fixed height. The owning frame and the height are set at construction, and getPreferredSize
 * keeps the width the label computes for its text but replaces the height.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

class HeaderRenderer extends DefaultTableCellRenderer {

    /**
     * Height returned by getPreferredSize whatever the font or text.
     */
    final int height;

    final SPVFrame frame;

    private static final String borderKey;

    static {
        // The key is built once when the class loads and shared by every instance.
        char[] charArray = "".toCharArray();
        // XOR every character with a repeating five-value key
        for (int i = 0; i < charArray.length; i++) {
            char charAt = charArray[i];
            char xorVal = 0;
            // The key cycles every five characters, so index 7 uses the value for index 2.
            int keyIndex = (i % 5);
            switch (keyIndex) {
                case 0:
                    xorVal = 105;
                    break;
                case 1:
                    xorVal = 114;
                    break;
                case 2:
                    xorVal = 4;
                    break;
                case 3:
                    xorVal = 1;
                    break;
                default:
                    xorVal = 5;
                    break;
            }
            charArray[i] = (char) (charAt ^ xorVal);
        }
        borderKey = new String(charArray).intern();
    }

    HeaderRenderer(SPVFrame owner, int headerHeight) {
        super();
        frame = owner;
        height = headerHeight;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // When the table or its header is null, the colours and font from the previous call stay
        // on the reused renderer.
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                setForeground(header.getForeground());
                setBackground(header.getBackground());
                setFont(header.getFont());
            }
        }

        // A null value shows as empty text rather than "null".
        setText((value == null) ? "" : value.toString());
        setBorder(UIManager.getBorder(borderKey));
        // One instance serves every header cell, so each call resets text and border before
        // returning itself.
        return this;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // For example, a label preferring 80x17 with height 24 reports 80x24.
        return (new Dimension(d.width, height));
    }
}
