package com.sellaza.cottonereader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: open a page, see what it started, swipe it and hear its page turns. */
final class Pages {
    /** Page-turn sounds played since listenForSounds(). */
    static final List<MediaPlayer> sounds = new ArrayList<MediaPlayer>();

    static void listenForSounds() {
        sounds.clear();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sellaza.cottonereader/" + R.raw.pageturn),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
    }

    static <T extends Activity> T open(Class<T> page) {
        return Robolectric.buildActivity(page).setup().get();
    }

    /** The class name of the activity that the page started last, or null. */
    static String started(Activity page) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A horizontal fling over the page's llAllContent, by dx pixels in 100 ms. */
    static void swipe(Activity page, float dx) {
        View view = page.findViewById(R.id.llAllContent);
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160 + dx / 2, 200, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160 + dx, 200, 0));
    }
}
