package com.sellaza.cottonereader;

/**
 * One page of the book: its text and the offset in the book's text where it starts.
 */
public class Page {
    private final CharSequence text;
    private final int firsWordIndex;

    public Page(CharSequence text, int firsWordIndex) {
        this.text = text;
        this.firsWordIndex = firsWordIndex;
    }

    public CharSequence getText() {
        return text;
    }

    public int getFirsWordIndex() {
        return firsWordIndex;
    }
}
