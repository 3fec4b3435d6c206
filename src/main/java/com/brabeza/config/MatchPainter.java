package com.brabeza.config;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;

/**
 * Paints the current match of a search.
 */
public class MatchPainter extends DefaultHighlighter.DefaultHighlightPainter {

    public MatchPainter() {
        super(Color.YELLOW);
    }
}
