/*
 * Checks SplashActivity's delay to the millisecond. After creation the main looper's clock is
 * advanced 1999 ms, with nothing started and the activity still open. One more millisecond must
 * then start HomeActivity and finish the splash.
 */
package com.pribelio.lumafus.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensHomeAfterTwoSecondsAndFinishes() {
        // Created only, so that no frame moves the clock before the timer is measured.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // One millisecond short must start nothing, so a timer of any other length fails one of
        // the two checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
