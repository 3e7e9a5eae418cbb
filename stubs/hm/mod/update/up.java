// Stand-in for outside code that can't be had here: hm.mod.update.up, which SplashActivity calls
// before its onCreate. What the original does is not in this source, so this does nothing.
package hm.mod.update;

import android.app.Activity;

public class up {
    public static void process(Activity activity) {
    }
}
