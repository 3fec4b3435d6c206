/*
 * Tracks a list of TextMatch objects and which one is current. It moves that index forward,
 * backward, to a given index or to the match covering a text position, and repaints the editor's
 * highlights after each move. Each selection method sets current and then calls highlightCurrent,
 * which clears MatchPainter highlights from the pane's MatchHighlighter and highlights the current
 * match's range. The match list comes from the constructor and is not changed here. The
 * no-argument constructor leaves it null, so the selection methods need the list-taking
 * constructor. Error texts come from the strings table built in the static block.
 */
package com.brabeza.config;

import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;

public class MatchNavigator {

    /**
     * Raw Vector whose elements are read back as TextMatch by casting.
     */
    private Vector matches = null;
    /**
     * Index into matches, starting at the first match.
     */
    private int current = 0;
    
    /**
     * strings[0] is the message for an out-of-range index in selectMatch, and strings[1] prefixes
     * the error shown when highlighting fails.
     */
    private static final String[] strings;
    
    static {
        String[] result = new String[2];
        char[] charArray = "".toCharArray();
        // XOR every character with a repeating five-value key
        for (int i = 0; i < charArray.length; i++) {
            char charAt = charArray[i];
            char xorVal = 0;
            int keyIndex = (i % 5);
            switch (keyIndex) {
                case 0:
                    xorVal = 80;
                    break;
                case 1:
                    xorVal = 46;
                    break;
                case 2:
                    xorVal = 25;
                    break;
                case 3:
                    xorVal = 123;
                    break;
                default:
                    xorVal = 76;
                    break;
            }
            charArray[i] = (char) (charAt ^ xorVal);
        }
        result[0] = new String(charArray).intern();
        charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char charAt = charArray[i];
            char xorVal = 0;
            int keyIndex = (i % 5);
            switch (keyIndex) {
                case 0:
                    xorVal = 80;
                    break;
                case 1:
                    xorVal = 46;
                    break;
                case 2:
                    xorVal = 25;
                    break;
                case 3:
                    xorVal = 123;
                    break;
                default:
                    xorVal = 76;
                    break;
            }
            charArray[i] = (char) (charAt ^ xorVal);
        }
        result[1] = new String(charArray).intern();
        strings = result;
    }
    
    public MatchNavigator() {
    }

    public MatchNavigator(Vector matches) {
        this.matches = matches;
    }

    public Vector getMatches() {
        return matches;
    }

    public int getCurrent() {
        return current;
    }
    
    public void selectMatch(JEditorPane editorPane, int matchIndex) {
        // With 3 matches, index 3 throws and nothing changes, while index 2 becomes current and is
        // highlighted.
        if (matchIndex >= matches.size())
            throw new IllegalArgumentException(strings[0]);
    
        current = matchIndex;
        highlightCurrent(editorPane);
    }
    
    public void selectNext(JEditorPane editorPane) {
        // Wraps forward: with 4 matches, current 3 goes to 0, and any other value goes up by one.
        current = (current == matches.size() - 1) ? 0 : current + 1;
        highlightCurrent(editorPane);
    }

    public void selectPrevious(JEditorPane editorPane) {
        // Wraps backward: with 4 matches, current 0 goes to 3.
        current = (current == 0) ? matches.size() - 1 : current - 1;
        highlightCurrent(editorPane);
    }

    public void selectMatchAt(SearchEditorPane editorPane, int position) {
        int flag = ViewerFlags.state;
        int matchIdx = -1;
        int result = -1;
        for (int i = 0; i < matches.size(); i++) {
            TextMatch match = (TextMatch) matches.get(i);
            int start = match.getStart();
            if (flag != 0) {
                result = start;
                break;
            }
            // The range is inclusive at both ends, so a match from 10 to 15 is picked for any
            // position from 10 through 15, and the first covering match wins.
            if (start <= position && match.getEnd() >= position) {
                matchIdx = i;
                break;
            }
        }
        if (flag == 0)
            result = matchIdx;

        // If no match covers the position, result stays -1 and neither current nor the highlight
        // changes.
        if (result >= 0) {
            current = matchIdx;
            highlightCurrent(editorPane);
        }
    }

    public void highlightCurrent(JEditorPane editorPane) {
        int flag = ViewerFlags.state;
        // The pane must have a MatchHighlighter installed, or this cast throws ClassCastException.
        MatchHighlighter highlighter = (MatchHighlighter) editorPane.getHighlighter();

        Highlighter.Highlight[] highlights = highlighter.getHighlights();
        Object target = null;
        boolean stopped = false;
        for (int i = 0; i < highlights.length; i++) {
            Highlighter.Highlight hl = highlights[i];
            Object hlPainter = hl.getPainter();
            if (flag != 0) {
                target = hlPainter;
                stopped = true;
                break;
            }
            // Only highlights painted by MatchPainter are removed, so highlights from other
            // painters stay.
            if (hlPainter instanceof MatchPainter)
                highlighter.removeHighlight(hl);
        }
        if (!stopped)
            target = matches.get(current);

        TextMatch currentMatch = (TextMatch) target;
        try {
            int start = currentMatch.getStart();
            // The end is derived from the text length, not from getEnd. For example, start 20 with
            // text "abc" highlights 20 to 23.
            int end = start + currentMatch.getText().length();
            highlighter.highlightRange(start, end);
        } catch (BadLocationException ex) {
            MessageBox.showError(strings[1] + ex.getMessage());
        }
    }
}
