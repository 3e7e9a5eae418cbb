// Stand-in for Google Mobile Ads (not rebuilt here, and no served version has every member the
// app calls): only the members the app uses; it shows no ad and makes no network call.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    /** Width and height in dp. */
    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
