/*
 * Keeps one interstitial for the whole process. onCreate stores the instance for getInstance and
 * calls LoadAds, which reads the placement id, creates the InterstitialAd and starts its load.
 * Callers go through requestNewInterstitial, which shows the ad only once it has loaded and
 * returns false otherwise. Each LoadAds call replaces both the ad and its request.
 */
package com.pribelio.lumafus.share;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app-wide interstitial that the My Work image list shows before opening a folder. Its
 * placement id comes from the "adsPref" preferences.
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before LoadAds, so getInstance already returns this object; it is null until the
        // Application has been created.
        instance = this;
        LoadAds();
    }

    /**
     * Makes a new interstitial and starts loading it.
     */
    public void LoadAds() {
        SharedPreferences adsPref = getSharedPreferences("adsPref", Context.MODE_PRIVATE);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adsPref.getString("AdmobInterstitialPlacementFor_MyWorkButton", ""));
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    public boolean isLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Shows the interstitial when it has loaded. Returns whether it was shown.
     */
    public boolean requestNewInterstitial() {
        if (isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }
}
