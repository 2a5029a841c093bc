/*
 * Covers what the cover, detail and end screens share. The sound test checks the on and off
 * buttons, where the chosen button takes the dark primary colour and the other the accent colour,
 * and follows one saved choice through all four screens in a single run. The banner test checks
 * that each screen's ad request carries the content rating resource.
 */
package com.sellaza.cottonereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** What the cover, detail and end pages share: the sound buttons and the banner. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Before
    public void setUp() {
        Pages.listenForSounds();
    }

    /**
     * Assumes the button background is a plain ColorDrawable; any other drawable fails the cast.
     */
    private static int colorOf(Activity page, int button) {
        return ((ColorDrawable) page.findViewById(button).getBackground()).getColor();
    }

    private static void assertChosen(Activity page, int chosen, int other) {
        assertEquals(ContextCompat.getColor(page, R.color.colorPrimaryDark), colorOf(page, chosen));
        assertEquals(ContextCompat.getColor(page, R.color.colorAccent), colorOf(page, other));
    }

    @Test
    public void soundChoiceIsSavedShownAndFollowedByEveryPage() {
        CoverActivity cover = Pages.open(CoverActivity.class);
        assertChosen(cover, R.id.btnSoundOn, R.id.btnSoundOff);
        cover.findViewById(R.id.btnSoundOff).performClick();
        assertChosen(cover, R.id.btnSoundOff, R.id.btnSoundOn);
        assertFalse(new PreferencesManager(cover).getPlaySounds());
        // With sound off, this turn and the two that follow play nothing, so the count stays 0.
        cover.findViewById(R.id.btn_forward).performClick();

        DetailActivity detail = Pages.open(DetailActivity.class);
        assertChosen(detail, R.id.btnSoundOff, R.id.btnSoundOn);
        detail.findViewById(R.id.btn_forward).performClick();
        Pages.open(MainActivity.class).findViewById(R.id.btn_forward).performClick();
        assertEquals(0, Pages.sounds.size());

        EndActivity end = Pages.open(EndActivity.class);
        assertChosen(end, R.id.btnSoundOff, R.id.btnSoundOn);
        // Turning sound back on is expected to play one sound, the only one counted in this test.
        end.findViewById(R.id.btnSoundOn).performClick();
        assertChosen(end, R.id.btnSoundOn, R.id.btnSoundOff);
        assertTrue(new PreferencesManager(end).getPlaySounds());
        assertEquals(1, Pages.sounds.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyPageLoadsABannerCarryingTheContentRating() {
        for (Class<? extends Activity> page : new Class[] {CoverActivity.class, DetailActivity.class, EndActivity.class}) {
            // Reads the ad view's private adRequest field, then its per-adapter networkExtras map,
            // by reflection.
            Object request = ReflectionHelpers.getField(Pages.open(page).findViewById(R.id.adView), "adRequest");
            Bundle extras = ((Map<Class<?>, Bundle>) ReflectionHelpers.getField(request, "networkExtras")).get(AdMobAdapter.class);
            // The rating string resource must reach the AdMob adapter's extras under the key
            // max_ad_content_rating.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.max_ad_content_rating),
                    extras.getString("max_ad_content_rating"));
        }
    }
}
