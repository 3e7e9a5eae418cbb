// Stand-in for outside code that can't be had here: com.android.unitmdf.UnityPlayerNative, which
// SplashActivity initialises. What the original does is not in this source, so this does nothing.
package com.android.unitmdf;

import android.content.Context;

public class UnityPlayerNative {
    public static void Init(Context context) {
    }
}
