/*
 * Splits a text into screen-sized pages once, inside the constructor. One StaticLayout measures
 * every line, and layout walks those lines. It cuts a page when the next line would pass the page
 * bottom or holds a page-break marker. It records a title entry for the first page and for each
 * page that opens after a break. The lists are filled only there and later only read, so the
 * public methods map a saved offset or a chosen title back to a page position.
 */
package com.sellaza.cottonereader;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

public class Pagination {

    private final CharSequence mText;
    private final TextPaint mPaint;
    private final int mWidth;
    private final int mHeight;
    private final float mSpacingMult;
    private final float mSpacingAdd;
    private final boolean mIncludePad;
    private final List<Page> mPages;
    /**
     * Title entries, each pointing at the position in mPages of the page it was taken from.
     */
    private final Index mIndex;

    public Pagination(final CharSequence text, final int width, final int height, final TextPaint paint, final float spacingMult, final float spacingAdd, final boolean includePad) {
        mText = text;
        mWidth = width;
        mHeight = height;
        mPaint = paint;
        mSpacingMult = spacingMult;
        mSpacingAdd = spacingAdd;
        mIncludePad = includePad;
        mPages = new ArrayList<Page>();
        mIndex = new Index();

        layout();
    }

    private void layout() {
        //initial static layout
        StaticLayout staticLayout = new StaticLayout(mText, mPaint, mWidth, Layout.Alignment.ALIGN_NORMAL,
                mSpacingMult, mSpacingAdd, mIncludePad);

        int lines = staticLayout.getLineCount();
        CharSequence text = staticLayout.getText();


        int startOffsetOfPage = 0;
        // Page bottom in the layout's own coordinates: mHeight plus the top of the page's first
        // line, so with mHeight 800 a page whose first line has top 1590 ends once a line's bottom
        // passes 2385.
        int heightOfPage = mHeight;
        boolean isNewChapter = false;
        for (int i = 0; i < lines; i++) {
            String sub = text.subSequence(staticLayout.getLineStart(i), staticLayout.getLineEnd(i)).toString();
            boolean isPageBreak = sub.contains("--PAGEBREAK--");
            // The 5 pixel margin ends a page slightly early; the overflowing line or the marker
            // line itself is left out of the finished page.
            if (heightOfPage - 5 < staticLayout.getLineBottom(i) || isPageBreak) {
                CharSequence pageText = text.subSequence(startOffsetOfPage, staticLayout.getLineStart(i));
                addPage(pageText, startOffsetOfPage);
                //put in page index list of titles
                if (mPages.size() == 1 || isNewChapter) {
                    addIndexEntry(pageText);
                    isNewChapter = false;
                }

                if (isPageBreak) {
                    // After a break the next page starts two lines on, skipping the marker line
                    // and the line after it. With no line there, the book ends at the break.
                    if (i + 2 >= lines) { break; }
                    startOffsetOfPage = staticLayout.getLineStart(i + 2);
                    heightOfPage = mHeight + staticLayout.getLineTop(i + 2);
                    isNewChapter = true;
                } else {
                    // The line that did not fit becomes the first line of the next page.
                    startOffsetOfPage = staticLayout.getLineStart(i);
                    heightOfPage = mHeight + staticLayout.getLineTop(i);
                }
            }
            // The last line flushes what is left as a final page, so any text with at least one
            // line gives at least one page; a first page or a new chapter gets its title too.
            if (i == lines - 1) {
                CharSequence pageText = text.subSequence(startOffsetOfPage, staticLayout.getLineEnd(i));
                addPage(pageText, startOffsetOfPage);
                if (mPages.size() == 1 || isNewChapter) {
                    addIndexEntry(pageText);
                }
                break;
            }
        }
    }

    private void addIndexEntry(CharSequence pageText) {
        String content = pageText.toString();
        int titleEnd = content.indexOf("\n");
        if (titleEnd >= 0) {
            content = content.substring(0, titleEnd);
        }
        // The entry points at the page just added, so it must follow addPage; the title is the
        // page text up to its first newline, or the whole page if it has none.
        IndexEntry indexEntry = new IndexEntry(content, mPages.size() - 1);
        mIndex.addEntry(indexEntry);
    }

    private void addPage(CharSequence text, int startOffset) {
        Page page = new Page(text, startOffset);
        mPages.add(page);
    }

    public int size() {
        return mPages.size();
    }

    /**
     * With at least one page, an out-of-range index, negative ones included, falls back to the
     * last page.
     */
    public Page get(int index) {
        if (index >= 0 && index < mPages.size()) {
            return mPages.get(index);
        }
        return mPages.get(mPages.size() - 1);
    }

    /**
     * Returns the page whose first word index equals the given one, else the last page starting
     * before it. With starts 0, 500 and 1000, 700 gives 1, 1000 gives 2, 1200 gives 2 through the
     * check after the loop, and anything below 0 gives 0.
     */
    public int getNewPageIndex(int firstWordIndex) {
        int index = 0;
        for (int i = 0; i < mPages.size(); i++) {
            if (mPages.get(i).getFirstWordIndex() < firstWordIndex) {
                continue;
            } else if (mPages.get(i).getFirstWordIndex() == firstWordIndex) {
                index = i;
            } else {
                if (i > 0) { index = i - 1; }
            }
            break;
        }
        if (mPages.get(mPages.size() - 1).getFirstWordIndex() < firstWordIndex)
        { index = mPages.size() - 1; }
        return index;
    }

    public String[] getTitlesOfIndex() { return mIndex.getTitlesOfIndex(); }

    public int getPageIndexOfThisEntry(int index) { return mIndex.entryAt(index).getPageIndex(); }
}
