/*
 * Robolectric tests of the cover screen. The forward button and a left swipe lead to
 * DetailActivity, a right swipe finishes the cover, and a saved reading place sends it straight to
 * the reader. Each test clears Pages.sounds first, so the sound counts cover only that test.
 */
package com.sellaza.cottonereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {
    @Before
    public void setUp() {
        Pages.listenForSounds();
    }

    @Test
    public void forwardOpensDetailWithAPageTurn() {
        CoverActivity cover = Pages.open(CoverActivity.class);
        cover.findViewById(R.id.btn_forward).performClick();
        assertEquals(DetailActivity.class.getName(), Pages.started(cover));
        // One click gives one page-turn sound.
        assertEquals(1, Pages.sounds.size());
    }

    @Test
    public void leftSwipeOpensDetailShortDragDoesNothingRightSwipeLeaves() {
        CoverActivity cover = Pages.open(CoverActivity.class);
        Pages.swipe(cover, -200);
        assertEquals(DetailActivity.class.getName(), Pages.started(cover));
        // 40 px is under the 100 px swipe threshold, so nothing starts and the cover stays open.
        Pages.swipe(cover, 40);
        assertNull(Pages.started(cover));
        assertFalse(cover.isFinishing());
        Pages.swipe(cover, 200);
        assertTrue(cover.isFinishing());
    }

    @Test
    public void savedPageOpensTheReaderAtOnce() {
        // Saved before the cover opens, so the cover's start-up sees page 2 and starts
        // MainActivity.
        new PreferencesManager(RuntimeEnvironment.getApplication()).setCurrentPageIndex(2);
        assertEquals(MainActivity.class.getName(), Pages.started(Pages.open(CoverActivity.class)));
    }
}
