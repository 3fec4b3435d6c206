/*
 * Searches a pane for "abc" and walks the MatchNavigator forwards, backwards and by offset. After
 * each move it checks the current index and that exactly one MatchPainter highlight spans that
 * match. Case is ignored ("Abc" at 4), and text inside words is found ("xabc" gives 9).
 */
package com.brabeza.config;

import static org.junit.Assert.*;

import javax.swing.text.Highlighter;

import org.junit.Test;

/** MatchNavigator through SearchEditorPane: finding, wrapping navigation, selection by position, highlighting. */
public class MatchNavigatorTest {

    @Test
    public void findsAndWalksTheMatches() {
        SearchEditorPane pane = new SearchEditorPane();
        pane.setText("abc Abc xabc");
        MatchNavigator nav = pane.find("abc");
        assertEquals(3, nav.getMatches().size());
        assertCurrent(pane, nav, 0, 0);
        // Stepping back from the first match wraps to the last, at 9, and stepping forward from
        // there wraps back to 0.
        nav.selectPrevious(pane);
        assertCurrent(pane, nav, 2, 9);
        nav.selectNext(pane);
        assertCurrent(pane, nav, 0, 0);
        nav.selectNext(pane);
        assertCurrent(pane, nav, 1, 4);
        // Offset 11 lies inside the third match, which spans 9 to 12, so that match becomes
        // current.
        nav.selectMatchAt(pane, 11);
        assertCurrent(pane, nav, 2, 9);
        assertTrue(pane.find("zzz").getMatches().isEmpty());
        // A search with no hits leaves no highlights at all.
        assertEquals(0, pane.getHighlighter().getHighlights().length);
    }

    private static void assertCurrent(SearchEditorPane pane, MatchNavigator nav, int index, int start) {
        assertEquals(index, nav.getCurrent());
        Highlighter.Highlight found = null;
        for (Highlighter.Highlight h : pane.getHighlighter().getHighlights()) {
            if (h.getPainter() instanceof MatchPainter) {
                assertNull("a single match highlight", found);
                found = h;
            }
        }
        assertNotNull(found);
        assertEquals(start, found.getStartOffset());
        assertEquals(start + 3, found.getEndOffset());
    }
}
