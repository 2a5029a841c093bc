package com.sellaza.cottonereader;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Splash screen that animates the cup and fills the progress bar for four seconds, then shows the
 * interstitial if it has loaded or goes straight to the cover.
 */
public class SplashActivity extends AppCompatActivity {
    ProgressBar progressBar;
    MyCountDownTimer myCountDownTimer;
    ImageView ivCup;
    int progress = 0;
    Animation slideUpAnimation;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.AdModInterstitialId));

        //add ad request
        Bundle extras = new Bundle();
        // The content rating is sent as a network extra on the ad request.
        extras.putString("max_ad_content_rating", getString(R.string.max_ad_content_rating));
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequest);

        // add listener to AdMob
        mInterstitialAd.setAdListener(new AdListener() {
            //go on to the cover once the ad is closed
            @Override
            public void onAdClosed() {
                // The cover opens only after the shown ad is dismissed.
                goToCover();
            }
        });

        //progress bar for delay after start
        progressBar = findViewById(R.id.progressBar);

        //ivcup for animation
        ivCup = findViewById(R.id.ivCup);

        initCupAnimation();

        initProgressBar();
    }

    private void initCupAnimation() {
        // load the animation
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up_animation);
        // start the animation
        ivCup.startAnimation(slideUpAnimation);
    }

    private void goToCover() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CoverActivity.class);
        // Opens the cover with a fade and finishes the splash, so back does not return to it.
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        finish();
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the four seconds end neither shows the ad nor opens the cover.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initProgressBar() {
        progressBar.setProgress(0);
        // Four seconds at one-second ticks, with progress going up by 1 on each tick, about four
        // times in all.
        myCountDownTimer = new MyCountDownTimer(4000L, 1000L);
        myCountDownTimer.start();
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            progress++;
            progressBar.setProgress(progress);
        }

        @Override
        public void onFinish() {
            // If the ad has not loaded when the timer ends, it is skipped and the cover opens at
            // once.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                goToCover();
            }
        }
    }
}
