package com.brabeza.config;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

/**
 * A text pane that finds a text in what it shows and goes through the matches.
 * A click selects the match under the caret.
 */
public class SearchEditorPane extends JEditorPane {

    private MatchNavigator navigator = new MatchNavigator(new Vector());

    public SearchEditorPane() {
        super("text/plain", "");
        setEditable(false);
        setHighlighter(new MatchHighlighter());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!navigator.getMatches().isEmpty()) {
                    navigator.selectMatchAt(SearchEditorPane.this, getCaretPosition());
                }
            }
        });
    }

    /** Finds every place of the text, ignoring case, and highlights the first. */
    public MatchNavigator find(String searched) {
        Vector<TextMatch> matches = new Vector<TextMatch>();
        String text;
        try {
            text = getDocument().getText(0, getDocument().getLength()).toLowerCase();
        } catch (BadLocationException e) {
            text = "";
        }
        String key = searched.toLowerCase();
        for (int i = key.isEmpty() ? -1 : text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            matches.add(new TextMatch(i, searched));
        }
        navigator = new MatchNavigator(matches);
        getHighlighter().removeAllHighlights();
        if (!matches.isEmpty()) {
            navigator.selectMatch(this, 0);
        }
        return navigator;
    }

    public MatchNavigator getNavigator() {
        return navigator;
    }
}
