/*
 * Initializes the Mobile Ads SDK and loads one banner into the given AdView. The request carries a
 * maximum ad content rating, read from a string resource, as an extras bundle for the AdMob
 * adapter.
 */
package com.sellaza.cottonereader;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdsManager {

    public void initializeAndLoadBanner(AdView adView, String adMobAppID, Context context) {
        // This runs before the request is built, so the SDK is initialized by the time loadAd is
        // called.
        MobileAds.initialize(context, adMobAppID);

        Bundle extras = new Bundle();
        // Limiting the maximum ad content rating
        extras.putString("max_ad_content_rating", context.getResources().getString(R.string.max_ad_content_rating));

        // We do the real request
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
    }

}
