/*
 * Pairs a title text with a page index. The text is fixed once constructed, while setPageIndex can
 * change the page index later.
 */
package com.sellaza.cottonereader;

public class IndexEntry {
    private String text;
    private int pageIndex;

    public IndexEntry(String text, int index) {
        this.text = text;
        this.pageIndex = index;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getText() {
        return text;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
