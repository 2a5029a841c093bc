/*
 * Tests the end screen's message, its five-row list of choices and where each row leads. pick
 * clicks one row and returns the intent that click started, so each assertion sees exactly one
 * result. The store rows are checked twice: first with any intent allowed, when they use the store
 * app's market scheme, and then with only a browser registered, when they must fall back to the
 * web pages.
 */
package com.sellaza.cottonereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EndActivityTest {
    /**
     * The app's store web page, expected both as a fallback link and inside the shared text.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.sellaza.cottonereader";

    /**
     * The row view is passed as null and the position doubles as the id; getNextStartedActivity
     * also removes the intent from the queue.
     */
    private static Intent pick(EndActivity end, int position) {
        ((ListView) end.findViewById(R.id.listPaths)).performItemClick(null, position, position);
        return shadowOf(end).getNextStartedActivity();
    }

    @Test
    public void showsTheEndMessageAndFivePathsAndTurnsBothWays() {
        EndActivity end = Pages.open(EndActivity.class);
        assertEquals("You have reached the end of Sample Book. Thank you for reading.",
                ((TextView) end.findViewById(R.id.tvEndMessage)).getText().toString());
        ListView listPaths = end.findViewById(R.id.listPaths);
        assertEquals(5, listPaths.getAdapter().getCount());
        // getView builds row 2 outside the list so its title can be read.
        TextView title = listPaths.getAdapter().getView(2, null, listPaths).findViewById(R.id.tvTitle);
        assertEquals(end.getString(R.string.text_share), title.getText().toString());

        Pages.swipe(end, 200);
        assertEquals(MainActivity.class.getName(), Pages.started(end));
        end.findViewById(R.id.btn_forward).performClick();
        // Forward on the end screen finishes it rather than starting another screen.
        assertTrue(end.isFinishing());
    }

    @Test
    public void storeLinksOpenTheStoreAppElseItsWebPages() {
        EndActivity end = Pages.open(EndActivity.class);
        assertEquals("market://details?id=com.sellaza.cottonereader", pick(end, 0).getDataString());
        assertEquals("market://search?q=pub:Cotton+Ball", pick(end, 3).getDataString());

        // No store app: only the browser answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String page : new String[] {STORE_PAGE, "http://play.google.com/store/search?q=pub:Cotton+Ball"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new android.content.pm.ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            // The browser is registered only for these two exact view intents, so only the web
            // fallbacks resolve.
            shadowOf(end.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        assertEquals(STORE_PAGE, pick(end, 0).getDataString());
        assertEquals("http://play.google.com/store/search?q=pub:Cotton+Ball", pick(end, 3).getDataString());
    }

    @Test
    public void copyrightDialogIsFilledAndCloses() {
        EndActivity end = Pages.open(EndActivity.class);
        pick(end, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sample Book", ((TextView) dialog.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("Sample Book was written by Sample Author. All rights reserved.",
                ((TextView) dialog.findViewById(R.id.tvCopyrightDescription)).getText().toString());
        dialog.findViewById(R.id.btnCancelDialogCopyright).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOffersAChooserForTheStoreLinkAndQuitLeaves() {
        EndActivity end = Pages.open(EndActivity.class);
        // Share starts a chooser that wraps the plain-text send intent, not the send intent
        // itself.
        Intent chooser = pick(end, 2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Sample Book", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Check out this app: " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Row 4 quits by finishing the end screen.
        pick(end, 4);
        assertTrue(end.isFinishing());
    }
}
