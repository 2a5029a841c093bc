/*
 * Runs Pagination under Robolectric with a small book, a 200 by 100 pixel page and a default
 * TextPaint. The tests check that pages split when the height is full and at the break marker,
 * that chapter titles map to their pages, that book offsets map back to pages, and that a marker
 * ending the book adds no page or title.
 */
package com.sellaza.cottonereader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaginationTest {
    // Two lines fit on a 100 pixel page; the last chapter fits on one page.
    private static final String BOOK = "One\naaa\nbbb\nccc\n--PAGEBREAK--\nskipped\nTwo\nddd";

    private final Pagination pagination = new Pagination(BOOK, 200, 100, new TextPaint(), 1f, 0f, true);

    @Test
    public void pagesBreakAtThePageHeightAndAtTheMarkerAndEveryChapterIsListed() {
        assertEquals(3, pagination.size());
        assertEquals("One\naaa\n", pagination.get(0).getText().toString());
        assertEquals("bbb\nccc\n", pagination.get(1).getText().toString());
        assertEquals("Two\nddd", pagination.get(2).getText().toString());
        // Offsets count in BOOK, not in the page text: "Two" starts at 38, after the marker and
        // the "skipped" line.
        assertEquals(BOOK.indexOf("Two"), pagination.get(2).getFirstWordIndex());
        assertArrayEquals(new String[] {"One", "Two"}, pagination.getTitlesOfIndex());
        assertEquals(2, pagination.getPageIndexOfThisEntry(1));
    }

    @Test
    public void aTextOffsetMapsToThePageHoldingIt() {
        int second = BOOK.indexOf("bbb");
        assertEquals(1, pagination.getNewPageIndex(second));
        assertEquals(1, pagination.getNewPageIndex(second + 5));
        assertEquals(0, pagination.getNewPageIndex(second - 1));
        // BOOK.length(), 45, lies past the last character yet still maps to the last page.
        assertEquals(2, pagination.getNewPageIndex(BOOK.length()));
    }

    @Test
    public void aBreakMarkerOnTheLastOrSecondToLastLineEndsTheBook() {
        for (String book : new String[] {"One\naaa\n--PAGEBREAK--\n", "One\naaa\n--PAGEBREAK--"}) {
            Pagination end = new Pagination(book, 200, 100, new TextPaint(), 1f, 0f, true);
            assertEquals(1, end.size());
            assertEquals("One\naaa\n", end.get(0).getText().toString());
            assertArrayEquals(new String[] {"One"}, end.getTitlesOfIndex());
        }
    }
}
