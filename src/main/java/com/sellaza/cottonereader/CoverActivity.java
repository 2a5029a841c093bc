/*
 * Shows the opening cover with a banner ad, a two-button sound toggle and page navigation. On
 * creation it reads the stored reader preferences. A saved page index above zero starts
 * MainActivity straight away, and the sound flag switches the SoundsPlayer and highlights the
 * matching button. Swiping left or pressing forward opens DetailActivity with a fade and a
 * page-turn sound, while swiping right or pressing back calls finishAffinity. The sound buttons
 * persist the choice through PreferencesManager, so later screens read the same flag.
 */
package com.sellaza.cottonereader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

public class CoverActivity extends AppCompatActivity {
    ImageButton btnSoundOn;
    ImageButton btnSoundOff;

    private LinearLayout llAllContent;
    private PreferencesManager preferencesManager;
    private AdView mAdView;
    SoundsPlayer soundsPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);

        // Both buttons must be looked up before ApplyReaderPreferences runs, since it recolors
        // them and would otherwise hit null fields.
        btnSoundOn = findViewById(R.id.btnSoundOn);
        btnSoundOff = findViewById(R.id.btnSoundOff);

        // We apply selected preferences
        ApplyReaderPreferences();

        // -------------START Ad------------------------------------
        mAdView = findViewById(R.id.adView);
        AdsManager adsManager = new AdsManager();
        adsManager.initializeAndLoadBanner(mAdView, getString(R.string.AdMobAppId),this);
        // -------------END Ad------------------------------------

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

        // Setting Swipes event subscription
        llAllContent = findViewById(R.id.llAllContent);
        // Swipe directions map the same way as the buttons: right goes back and left goes forward.
        llAllContent.setOnTouchListener(new OnSwipeTouchListener(CoverActivity.this){
            // Override only the swipe directions we handle
            public void onSwipeRight() {
                goToPreviousPage();
            }
            public void onSwipeLeft() {
                goToNextPage();
            }
        });
    }

    private void goToNextPage() {
        goToDetail();
    }

    /**
     * Relies on soundsPlayer having been created in ApplyReaderPreferences during onCreate; the
     * sound plays after the new activity is requested.
     */
    private void goToDetail() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), DetailActivity.class);
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        soundsPlayer.playSound(R.raw.pageturn);
    }

    private void goToPreviousPage() {
        finishAffinity();
    }

    private void ApplyReaderPreferences() {
        preferencesManager = new PreferencesManager(getApplicationContext());
        ReaderPreferences preferences = preferencesManager.getReaderPreferences();

        boolean playSounds = preferences.getPlaySounds();
        soundsPlayer = new SoundsPlayer(this.getApplicationContext());

        int pageIndex = preferences.getCurrentPageIndex();
        // Resumes reading when progress was saved. For a stored index of 3, MainActivity is
        // started at once, the cover stays beneath it, and the sound setup below still runs. An
        // index of 0 keeps the user on the cover.
        if(pageIndex>0){
            goToMain();
        }
        if(playSounds) {
            soundsPlayer.SetOn();
            // The active choice gets colorPrimaryDark and the other button gets colorAccent; the
            // click handlers below use the same pairing.
            btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));

        }else{
            soundsPlayer.SetOff();
            btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    private void goToMain() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
    }

    /**
     * Turns the player on before playing the page-turn sound, so the click itself confirms that
     * sound works, and stores true for the other screens.
     */
    public void btnSoundOn_Clicked(View view){
        soundsPlayer.SetOn();
        preferencesManager.setPlaySounds(true);
        btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        soundsPlayer.playSound(R.raw.pageturn);
    }

    /**
     * Stores false and plays nothing, since the player was just switched off.
     */
    public void btnSoundOff_Clicked(View view){
        soundsPlayer.SetOff();
        preferencesManager.setPlaySounds(false);
        btnSoundOff.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        btnSoundOn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

}
