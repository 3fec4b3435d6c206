/*
 * Marks text ranges of the search pane with a yellow match highlight.
 */
package com.brabeza.config;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * The highlighter of the search pane.
 */
public class MatchHighlighter extends DefaultHighlighter {

    /**
     * Each call adds another highlight, and earlier ones stay.
     */
    public void highlightRange(int start, int end) throws BadLocationException {
        addHighlight(start, end, new MatchPainter());
    }
}
