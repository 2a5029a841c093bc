/*
 * Shows the book detail page between the cover and the main reader, with a banner ad, a sound
 * toggle and swipe or button navigation. Forward starts MainActivity and back returns to the
 * existing CoverActivity, each with a fade and a page-turn sound. Sound state comes from
 * PreferencesManager in onCreate and is written back by the two sound buttons, so it shares the
 * flag with the other screens. Unlike the cover, it does not look at the saved page index.
 */
package com.sellaza.cottonereader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class DetailActivity extends AppCompatActivity {
    ImageButton btnSoundOn;
    ImageButton btnSoundOff;

    private LinearLayout llAllContent;
    private PreferencesManager preferencesManager;
    private AdView mAdView;
    SoundsPlayer soundsPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // -------------START Ad------------------------------------
        mAdView = findViewById(R.id.adView);
        AdsManager adsManager = new AdsManager();
        adsManager.initializeAndLoadBanner(mAdView, getString(R.string.AdMobAppId),this);
        // -------------END Ad------------------------------------

        // Setting Next & Previous buttons event suscription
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

        // Setting Swipes event suscription
        llAllContent = findViewById(R.id.llAllContent);
        llAllContent.setOnTouchListener(new OnSwipeTouchListener(DetailActivity.this){
            public void onSwipeRight() {
                goToPreviousPage();
            }
            public void onSwipeLeft() {
                goToNextPage();
            }
        });

        // Found only now but still before ApplyReaderPreferences, which sets their colors; moving
        // that call above these lookups would fail on null buttons.
        btnSoundOn = findViewById(R.id.btnSoundOn);
        btnSoundOff = findViewById(R.id.btnSoundOff);

        ApplyReaderPreferences();

        final TextView tvBookDetail = findViewById(R.id.tvBookDetail);
        // Inter-word justification exists only from API 26, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tvBookDetail.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

    }

    /**
     * Starts MainActivity without any intent flags and plays the page-turn sound through the
     * player built in ApplyReaderPreferences.
     */
    private void goToNextPage() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        soundsPlayer.playSound(R.raw.pageturn);
    }

    /**
     * Goes back to the CoverActivity below, closing the pages above it, rather than finishing only
     * this one. A new cover would open the reader again at once when a page index is saved.
     */
    private void goToPreviousPage() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CoverActivity.class);
        // SINGLE_TOP together with CLEAR_TOP keeps the existing cover instance and hands it this
        // intent through onNewIntent. With CLEAR_TOP alone, a cover in standard launch mode would
        // be finished and recreated, running its onCreate and its page-index jump again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        // Played after startActivity; the player was built with the application context rather
        // than with this activity.
        soundsPlayer.playSound(R.raw.pageturn);
    }

    /**
     * Creates a fresh PreferencesManager and SoundsPlayer for this screen. It then applies the
     * stored sound flag to the player and to the button colors: the active button gets
     * colorPrimaryDark and the inactive one colorAccent.
     */
    private void ApplyReaderPreferences() {
        preferencesManager = new PreferencesManager(getApplicationContext());
        ReaderPreferences preferences = preferencesManager.getReaderPreferences();

        boolean playSounds = preferences.getPlaySounds();
        soundsPlayer = new SoundsPlayer(this.getApplicationContext());

        if(playSounds) {
            soundsPlayer.SetOn();
            btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));

        }else{
            soundsPlayer.SetOff();
            btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    /**
     * Switches sound on first, so the page-turn sound that follows is audible as confirmation,
     * then persists true.
     */
    public void btnSoundOn_Clicked(View view){
        soundsPlayer.SetOn();
        preferencesManager.setPlaySounds(true);
        btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        soundsPlayer.playSound(R.raw.pageturn);
    }

    /**
     * Persists false and gives no audio feedback.
     */
    public void btnSoundOff_Clicked(View view){
        soundsPlayer.SetOff();
        preferencesManager.setPlaySounds(false);
        btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
    }
}
