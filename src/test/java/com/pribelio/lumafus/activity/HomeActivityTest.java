/*
 * Drives HomeActivity under Robolectric with chosen "adsPref" values, checking what each control
 * opens and when. home writes the pairs with commit, builds the activity through resume and idles
 * the main looper so ad loads complete. assertOpened compares the class of the next started
 * intent. The cases cover Start and My Work waiting for an admob interstitial or opening at once
 * without one, Start's permission request, the privacy link, the banner the home-screen setting
 * adds, and the exit dialog's rate, share and close buttons.
 */
package com.pribelio.lumafus.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.pribelio.lumafus.R;
import com.pribelio.lumafus.VideoEditor.activities.VideoEditing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens Home with these adsPref key/value pairs, its ad loads answered. */
    private HomeActivity home(String... settings) {
        SharedPreferences.Editor editor = app.getSharedPreferences("adsPref", 0).edit();
        // Arguments must come in key/value pairs; calling with none leaves the preferences as they
        // are.
        for (int i = 0; i < settings.length; i += 2) {
            editor.putString(settings[i], settings[i + 1]);
        }
        editor.commit();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Idling lets the ad loads posted during setup finish before a test taps anything.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private void grantAll() {
        // Grants all three permissions that Start asks about, so these tests reach the ad and
        // navigation logic without a permission request.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO);
    }

    private static void assertOpened(Class<?> screen, HomeActivity home) {
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOpensVideoEditingOnlyAfterTheAdmobAdIsDismissed() {
        grantAll();
        HomeActivity home = home("ShowInterstitialAdOn_StartButton", "admob",
                "AdmobInterstitialPlacementFor_StartButton", "start-placement");
        home.findViewById(R.id.start).performClick();
        // Right after the tap the interstitial is showing and nothing has started yet; idling lets
        // the ad run to its end, and only then is VideoEditing opened.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertOpened(VideoEditing.class, home);

        // Tapped while the ad is still loading, Start opens VideoEditing at once.
        HomeActivity early = Robolectric.buildActivity(HomeActivity.class).create().get();
        early.findViewById(R.id.start).performClick();
        assertOpened(VideoEditing.class, early);
    }

    @Test
    public void startOpensVideoEditingAtOnceWhenNoAdIsReady() {
        grantAll();
        // Each row holds the Start network setting, then one more key and value: admob with its
        // placement key set to an empty string, facebook with a placement, and two other values
        // paired with ShowNativeAd. Every row must open VideoEditing with no idling in between.
        String[][] cases = {{"admob", "AdmobInterstitialPlacementFor_StartButton", ""},
                {"facebook", "FacebookInterstitialPlacementFor_StartButton", "fb-placement"},
                {"applovin", "ShowNativeAd", ""}, {"none", "ShowNativeAd", ""}};
        for (String[] c : cases) {
            HomeActivity home = home("ShowInterstitialAdOn_StartButton", c[0], c[1], c[2]);
            home.findViewById(R.id.start).performClick();
            assertOpened(VideoEditing.class, home);
        }
    }

    @Test
    public void myWorkOpensMyworkActivityOnlyAfterTheAdmobAdIsDismissed() {
        grantAll();
        HomeActivity home = home("ShowInterstitialAdOn_MyWorkButton", "admob",
                "AdmobInterstitialPlacementFor_MyWorkButton", "mywork-placement");
        home.findViewById(R.id.mywork).performClick();
        // Same pattern as Start: no activity starts until the looper has let the ad finish.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertOpened(MyworkActivity.class, home);
    }

    @Test
    public void startAsksForExactlyTheMissingPermissionsThenOpensVideoEditingOnlyWhenGranted() {
        // Only READ is granted, so the request must list exactly the two others, in this order.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        HomeActivity home = home();
        home.findViewById(R.id.start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(home.STORAGE_PERMISSION_CODE, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, request.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action; it
        // must be drained before the later null checks mean anything.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        home.onRequestPermissionsResult(home.STORAGE_PERMISSION_CODE, request.requestedPermissions, denied);
        assertNull(shadowOf(home).getNextStartedActivity());

        // grantAll before the granted result keeps the app's permission state in step with what
        // the callback reports.
        grantAll();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        home.onRequestPermissionsResult(home.STORAGE_PERMISSION_CODE, request.requestedPermissions, granted);
        assertOpened(VideoEditing.class, home);
    }

    @Test
    public void privacyTextOpensThePrivacyPolicy() {
        HomeActivity home = home();
        home.findViewById(R.id.privacy).performClick();
        assertOpened(PrivacyPolicyScreen.class, home);
    }

    @Test
    public void bannerSettingPicksTheNetworkOfTheOneBanner() {
        // Each call builds a fresh Home with the new value; the container must hold exactly one
        // banner of the chosen library, and none for "off".
        ViewGroup admob = home("ShowBannerAdOn_HomeScreen", "admob").findViewById(R.id.bannerAdContainer);
        assertEquals(1, admob.getChildCount());
        assertTrue(admob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        ViewGroup facebook = home("ShowBannerAdOn_HomeScreen", "facebook").findViewById(R.id.bannerAdContainer);
        assertEquals(1, facebook.getChildCount());
        assertTrue(facebook.getChildAt(0) instanceof com.facebook.ads.AdView);

        assertEquals(0, ((ViewGroup) home("ShowBannerAdOn_HomeScreen", "off").findViewById(R.id.bannerAdContainer)).getChildCount());
    }

    @Test
    public void exitDialogRatesSharesAndCloses() {
        HomeActivity home = home();
        home.onBackPressed();
        // The dialog from the first back press serves both the rate and share checks; a second
        // back press makes a new one for the close button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rateus).performClick();
        // With no activity check in place, rating targets the store app's details URI for this
        // package.
        assertEquals(Uri.parse("market://details?id=com.pribelio.lumafus"), shadowOf(home).getNextStartedActivity().getData());

        dialog.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Video Editor\n\nLet me recommend you this application\n\n"
                + "https://play.google.com/store/apps/details?id=com.pribelio.lumafus\n\n", send.getStringExtra(Intent.EXTRA_TEXT));

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.nothnks).performClick();
        // nothnks finishes Home, which is how the exit dialog closes the app.
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateUsFallsBackToTheWebLinkWithoutAStoreApp() {
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.pribelio.lumafus");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // checkActivities makes starting an unresolved intent fail, so only the registered browser
        // can take the web link and rating must fall back to it.
        shadowOf(app).checkActivities(true);
        HomeActivity home = home();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rateus).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
    }
}
