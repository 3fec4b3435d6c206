/*
 * Records where a found text starts; the end is not stored but is computed from the start plus the
 * text's length.
 */
package com.brabeza.config;

/**
 * One place where the searched text was found.
 */
public class TextMatch {

    private final int start;
    private final String text;

    public TextMatch(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return start + text.length();
    }

    public String getText() {
        return text;
    }
}
