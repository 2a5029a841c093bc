package com.sellaza.cottonereader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void cupSlidesUpBarFillsAndCoverOpensAfterTheAdAtFourSeconds() {
        // Only created: showing the page would run the cup's animation to its end on the clock.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(splash.findViewById(R.id.ivCup).getAnimation() instanceof TranslateAnimation);
        ProgressBar bar = splash.findViewById(R.id.progressBar);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(Pages.started(splash));
        assertEquals(bar.getMax(), bar.getProgress());

        // The stand-in's interstitial has loaded; once shown it is closed and the cover opens.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(CoverActivity.class.getName(), Pages.started(splash));
        // Finished, so back on the cover does not return to a spent splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyStopsTheTimer() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        controller.pause().stop().destroy();

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(Pages.started(controller.get()));
    }
}
