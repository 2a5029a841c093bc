package com.sellaza.cottonereader;

/**
 * One page of the book: its text and the offset in the book's text where it starts.
 */
public class Page {
    private final CharSequence text;
    private final int firstWordIndex;

    public Page(CharSequence text, int firstWordIndex) {
        this.text = text;
        this.firstWordIndex = firstWordIndex;
    }

    public CharSequence getText() {
        return text;
    }

    public int getFirstWordIndex() {
        return firstWordIndex;
    }
}
