/*
 * Shows the book from a raw resource one page at a time, paginating it with Pagination only after
 * tvPage has been measured so that pages match the view's inner size and font. The current page
 * index and the book offset of that page's first word are stored through PreferencesManager, and
 * the page-turn methods read the index back from there rather than keeping their own counter.
 * Buttons, swipes and the contents dialog all show pages through showPage. Font changes paginate
 * again and use the saved offset to find the reader's place, while day mode only recolours.
 */
package com.sellaza.cottonereader;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Scanner;

/**
 * The reader: the book's text laid out by Pagination to fit tvPage, shown one page at a time.
 * Back on the first page opens DetailActivity, forward on the last page opens EndActivity.
 */
public class MainActivity extends AppCompatActivity {
    TextView tvPage;

    private LinearLayout llAllContent;
    private PreferencesManager preferencesManager;
    /**
     * Null until tvPage's first global layout, and replaced on every font change, because page
     * breaks depend on the measured size and the paint.
     */
    private Pagination pagination;
    private CharSequence bookText;
    SoundsPlayer soundsPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tvPage = findViewById(R.id.tvPage);
        llAllContent = findViewById(R.id.llAllContent);
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // resource as one string; an empty resource makes next() throw NoSuchElementException.
        bookText = new Scanner(getResources().openRawResource(R.raw.book), "UTF-8").useDelimiter("\\A").next();

        // We apply selected preferences
        ApplyReaderPreferences();

        // Setting Next & Previous buttons event subscription
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPreviousPage();
            }
        });

        findViewById(R.id.btn_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextPage();
            }
        });

        // A left swipe moves forward and a right swipe moves back, matching the buttons.
        llAllContent.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this){
            public void onSwipeRight() {
                goToPreviousPage();
            }
            public void onSwipeLeft() {
                goToNextPage();
            }
        });

        // The pages can only be laid out once tvPage has its size; the saved page is shown then.
        tvPage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once so pagination runs a single time; left in place,
                // every later layout pass would paginate again and jump back to the saved page.
                tvPage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutPages();
                showPage(preferencesManager.getCurrentPageIndex());
            }
        });
    }

    private void layoutPages() {
        // Pagination gets only the area inside the padding, e.g. a 1080 px wide view with 40 px
        // padding on each side leaves 1000 px of line width.
        int width = tvPage.getWidth() - tvPage.getPaddingLeft() - tvPage.getPaddingRight();
        int height = tvPage.getHeight() - tvPage.getPaddingTop() - tvPage.getPaddingBottom();
        pagination = new Pagination(bookText, width, height, tvPage.getPaint(),
                tvPage.getLineSpacingMultiplier(), tvPage.getLineSpacingExtra(), tvPage.getIncludeFontPadding());
    }

    /**
     * Shows a page and saves it, with its first word, as the reader's place.
     */
    private void showPage(int index) {
        Page page = pagination.get(index);
        tvPage.setText(page.getText());
        preferencesManager.setCurrentPageIndex(index);
        preferencesManager.setCurrentFirstWordIndex(page.getFirstWordIndex());
    }

    private void goToNextPage() {
        // The stored index is the current page, and showPage updates it, so the counter and the
        // saved place cannot drift apart.
        int index = preferencesManager.getCurrentPageIndex();
        // With 3 pages and index 2, the test 2 < 2 fails, so the last page opens EndActivity
        // instead of reading past the end.
        if (index < pagination.size() - 1) {
            showPage(index + 1);
            soundsPlayer.playSound(R.raw.pageturn);
        } else {
            goTo(EndActivity.class);
        }
    }

    private void goToPreviousPage() {
        int index = preferencesManager.getCurrentPageIndex();
        if (index > 0) {
            showPage(index - 1);
            soundsPlayer.playSound(R.raw.pageturn);
        } else {
            goTo(DetailActivity.class);
        }
    }

    private void goTo(Class<?> activity) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), activity);
        // Fade in and fade out replace the default transition; goTo plays the page-turn sound
        // itself, as the page methods do.
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        soundsPlayer.playSound(R.raw.pageturn);
    }

    /**
     * Creates preferencesManager and soundsPlayer and applies the saved sound choice, font and
     * day or night colours.
     */
    private void ApplyReaderPreferences() {
        // Runs from onCreate after the views are found and before any listener is set, so
        // applyFont and applyDayMode have their views and no button or swipe runs without these
        // objects.
        preferencesManager = new PreferencesManager(getApplicationContext());
        ReaderPreferences preferences = preferencesManager.getReaderPreferences();

        soundsPlayer = new SoundsPlayer(this.getApplicationContext());
        if (preferences.getPlaySounds()) {
            soundsPlayer.SetOn();
        } else {
            soundsPlayer.SetOff();
        }
        applyFont();
        applyDayMode();
    }

    private void applyFont() {
        FontSize fontSize = preferencesManager.getFontSize();
        // SMALL gives 14 sp, LARGE gives 22 sp, and any other size gives 18 sp.
        tvPage.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize == FontSize.SMALL ? 14 : fontSize == FontSize.LARGE ? 22 : 18);
        FontType fontType = preferencesManager.getTypeFace();
        // Any value other than SANS_SERIF or MONOSPACE falls back to Typeface.SERIF.
        tvPage.setTypeface(fontType == FontType.SANS_SERIF ? Typeface.SANS_SERIF : fontType == FontType.MONOSPACE ? Typeface.MONOSPACE : Typeface.SERIF);
    }

    private void applyDayMode() {
        boolean dayMode = preferencesManager.isDayMode();
        llAllContent.setBackgroundColor(dayMode ? Color.WHITE : Color.BLACK);
        tvPage.setTextColor(dayMode ? Color.BLACK : Color.LTGRAY);
    }

    /**
     * Lays the text out again after a font change and shows the page holding the saved first word.
     */
    private void relayout() {
        applyFont();
        layoutPages();
        // Page indices change with the font, so the saved offset of the old page's first word
        // selects the new page holding it.
        showPage(pagination.getNewPageIndex(preferencesManager.getCurrentFirstWordIndex()));
    }

    public void btnIndex_Clicked(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_contents)
                .setItems(pagination.getTitlesOfIndex(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in the titles list, turned into the page where
                        // that entry starts.
                        showPage(pagination.getPageIndexOfThisEntry(which));
                    }
                })
                .show();
    }

    public void btnFontSize_Clicked(View view) {
        FontSize[] sizes = FontSize.values();
        // Steps to the next enum value and wraps; with three values, ordinal 2 gives (2 + 1) % 3 =
        // 0, the first one.
        preferencesManager.setFontSize(sizes[(preferencesManager.getFontSize().ordinal() + 1) % sizes.length]);
        relayout();
    }

    public void btnFontType_Clicked(View view) {
        FontType[] types = FontType.values();
        preferencesManager.setTypeFace(types[(preferencesManager.getTypeFace().ordinal() + 1) % types.length]);
        relayout();
    }

    public void btnDayMode_Clicked(View view) {
        // Colours do not change text metrics, so unlike the font buttons this needs no relayout.
        preferencesManager.setDayMode(!preferencesManager.isDayMode());
        applyDayMode();
    }
}
