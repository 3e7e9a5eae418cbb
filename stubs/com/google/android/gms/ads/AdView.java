// Stand-in for Google Mobile Ads (not rebuilt here, and no served version has every member the
// app calls): only the members the app uses; it shows no ad and makes no network call.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain, empty banner view, measured at the size of its AdSize. */
public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is dropped here, while the library keeps it for the next loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.width * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.height * density), heightMeasureSpec));
    }
}
