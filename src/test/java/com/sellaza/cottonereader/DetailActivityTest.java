/*
 * Checks that the detail screen shows the book detail justified, then moves forward to the reader
 * and, on a right swipe, back to the cover.
 */
package com.sellaza.cottonereader;

import static org.junit.Assert.assertEquals;

import android.text.Layout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Before
    public void setUp() {
        Pages.listenForSounds();
    }

    @Test
    public void showsJustifiedDetailAndTurnsBothWays() {
        DetailActivity detail = Pages.open(DetailActivity.class);
        TextView tvBookDetail = detail.findViewById(R.id.tvBookDetail);
        assertEquals(detail.getString(R.string.book_detail), tvBookDetail.getText().toString());
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, tvBookDetail.getJustificationMode());

        detail.findViewById(R.id.btn_forward).performClick();
        assertEquals(MainActivity.class.getName(), Pages.started(detail));
        // Pages.started takes each intent off the queue, so this check sees only the swipe's
        // intent.
        Pages.swipe(detail, 200);
        assertEquals(CoverActivity.class.getName(), Pages.started(detail));
        // Two turns, two sounds.
        assertEquals(2, Pages.sounds.size());
    }
}
