/*
 * Drives the reader over the real book resource; the assertions expect four chapters, each
 * starting its own page at the default font. Within one test the saved preferences carry over
 * between activities, so opening MainActivity again resumes where the last one stopped. Each test
 * starts the sound count from zero.
 */
package com.sellaza.cottonereader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Contents titles in order; each chapter's page begins with its title.
     */
    private static final String[] CHAPTERS = {"Chapter 1. The Field", "Chapter 2. The River", "Chapter 3. The Letter", "Chapter 4. The Harvest"};

    @Before
    public void setUp() {
        Pages.listenForSounds();
    }

    /**
     * Text currently shown in the reader's tvPage.
     */
    private static String page(MainActivity reader) {
        return ((TextView) reader.findViewById(R.id.tvPage)).getText().toString();
    }

    @Test
    public void readsTheBookPageByPageKeepsThePlaceAndReachesTheEnd() {
        MainActivity reader = Pages.open(MainActivity.class);
        assertTrue(page(reader).startsWith(CHAPTERS[0]));
        // Back on page 0 leaves for DetailActivity.
        reader.findViewById(R.id.btn_back).performClick();
        assertEquals(DetailActivity.class.getName(), Pages.started(reader));

        // A left swipe turns to page 1; this swipe and the earlier back click each play a sound,
        // hence the 2 below.
        Pages.swipe(reader, -200);
        PreferencesManager preferences = new PreferencesManager(reader);
        assertEquals(1, preferences.getCurrentPageIndex());
        assertTrue(page(reader).startsWith(CHAPTERS[1]));
        String book = new Scanner(reader.getResources().openRawResource(R.raw.book), "UTF-8").useDelimiter("\\A").next();
        // startsWith from the saved offset proves that page 1's text begins exactly there in the
        // raw book.
        assertTrue(book.startsWith(page(reader), preferences.getCurrentFirstWordIndex()));
        assertEquals(2, Pages.sounds.size());

        // Leaving and coming back opens the same page; the last page's forward opens the end.
        reader = Pages.open(MainActivity.class);
        assertTrue(page(reader).startsWith(CHAPTERS[1]));
        // Two clicks reach page 3; the third, on the last page, opens EndActivity, so the book has
        // exactly four pages here.
        for (int i = 0; i < 3; i++) {
            reader.findViewById(R.id.btn_forward).performClick();
        }
        assertTrue(page(reader).startsWith(CHAPTERS[3]));
        assertEquals(EndActivity.class.getName(), Pages.started(reader));
    }

    @Test
    public void contentsListEveryChapterAndJumpToIt() {
        MainActivity reader = Pages.open(MainActivity.class);
        reader.findViewById(R.id.btnIndex).performClick();
        AlertDialog contents = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] titles = new String[contents.getListView().getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = contents.getListView().getAdapter().getItem(i).toString();
        }
        assertArrayEquals(CHAPTERS, titles);
        // Row 2 is the third chapter.
        contents.getListView().performItemClick(null, 2, 2);
        assertTrue(page(reader).startsWith(CHAPTERS[2]));
    }

    @Test
    public void sizeTypeAndNightAreAppliedSavedAndKeepThePage() {
        MainActivity reader = Pages.open(MainActivity.class);
        reader.findViewById(R.id.btn_forward).performClick();
        TextView tvPage = reader.findViewById(R.id.tvPage);
        // Size on page 1 at the default font, for comparison after the changes.
        float size = tvPage.getTextSize();

        // One click each: size steps from the default MEDIUM to SMALL, type from SERIF to
        // SANS_SERIF, and day mode to night.
        reader.findViewById(R.id.btnFontSize).performClick();
        reader.findViewById(R.id.btnFontType).performClick();
        reader.findViewById(R.id.btnDayMode).performClick();
        assertTrue(tvPage.getTextSize() < size);
        assertEquals(Typeface.SANS_SERIF, tvPage.getTypeface());
        assertEquals(Color.LTGRAY, tvPage.getCurrentTextColor());
        // After the pages are rebuilt at the smaller size, the saved offset still finds chapter
        // 2's page.
        assertTrue(page(reader).startsWith(CHAPTERS[1]));

        PreferencesManager preferences = new PreferencesManager(reader);
        assertEquals(FontSize.SMALL, preferences.getFontSize());
        assertEquals(FontType.SANS_SERIF, preferences.getTypeFace());
        // A fresh reader applies the saved font and colours as it starts.
        tvPage = Pages.open(MainActivity.class).findViewById(R.id.tvPage);
        assertNotEquals(size, tvPage.getTextSize());
        assertEquals(Typeface.SANS_SERIF, tvPage.getTypeface());
        assertEquals(Color.LTGRAY, tvPage.getCurrentTextColor());
    }
}
