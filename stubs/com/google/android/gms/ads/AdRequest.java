// Stand-in for Google Mobile Ads (not rebuilt here, and no served version has every member the
// app calls): only the members the app uses; it shows no ad and makes no network call.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
