// Stand-in for Google Mobile Ads (not rebuilt here, and no served version has every member the
// app calls): only the members the app uses; it shows no ad and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain, empty banner view. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
