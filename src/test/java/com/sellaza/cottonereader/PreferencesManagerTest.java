/*
 * Checks the stored reading place and reader settings: their values on a fresh install, and that
 * every setter persists for a separate manager to read back. Robolectric gives each test empty
 * preferences, so the defaults test never sees the other test's values.
 */
package com.sellaza.cottonereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {
    @Test
    public void defaultsBeforeAnythingIsSaved() {
        // A fresh install opens on page 0 at offset 0, in day mode with sounds on, serif and
        // medium.
        ReaderPreferences preferences = new PreferencesManager(RuntimeEnvironment.getApplication()).getReaderPreferences();
        assertEquals(0, preferences.getCurrentPageIndex());
        assertEquals(0, preferences.getCurrentFirstWordIndex());
        assertTrue(preferences.isDayMode());
        assertTrue(preferences.getPlaySounds());
        assertEquals(FontType.SERIF, preferences.getFontType());
        assertEquals(FontSize.MEDIUM, preferences.getFontSize());
    }

    @Test
    public void savedValuesAreReadBackByANewManager() {
        PreferencesManager manager = new PreferencesManager(RuntimeEnvironment.getApplication());
        manager.setCurrentPageIndex(3);
        manager.setCurrentFirstWordIndex(250);
        manager.setDayMode(false);
        manager.setPlaySounds(false);
        manager.setTypeFace(FontType.MONOSPACE);
        manager.setFontSize(FontSize.LARGE);

        // A second manager on the same application context shows the values reached storage, not
        // only the first manager.
        ReaderPreferences preferences = new PreferencesManager(RuntimeEnvironment.getApplication()).getReaderPreferences();
        assertEquals(3, preferences.getCurrentPageIndex());
        assertEquals(250, preferences.getCurrentFirstWordIndex());
        assertFalse(preferences.isDayMode());
        assertFalse(preferences.getPlaySounds());
        assertEquals(FontType.MONOSPACE, preferences.getFontType());
        assertEquals(FontSize.LARGE, preferences.getFontSize());
    }
}
