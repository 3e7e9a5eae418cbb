/*
 * Reads the width through Resources.getSystem(), which needs no Context, so it can be called from
 * static code anywhere.
 */
package com.pribelio.lumafus.share;

import android.content.res.Resources;

public class DisplayMetricsHandler {

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
