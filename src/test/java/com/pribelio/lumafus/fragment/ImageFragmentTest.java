/*
 * Robolectric tests drive MyworkActivity's image tab over folders laid out with ExternalStorage
 * under ExtractVideoImages, clearing that storage before each test so no test sees another's
 * files. Each test opens the tab with imageTab, taps rows of the one RecyclerView, and checks
 * which fragment container_body holds. Fragment changes are committed to the main looper, so every
 * tap that switches screens is followed by an idle before the check. The ad test counts on the
 * interstitial stub loading for any non-empty id and reporting the close on a later looper turn.
 * The delete test catches System.exit with a SecurityManager.
 */
package com.pribelio.lumafus.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;
import com.pribelio.lumafus.ExternalStorage;
import com.pribelio.lumafus.MyWork.adapter.ExtractedImagesFolderListAdapter;
import com.pribelio.lumafus.MyWork.adapter.ExtractedImagesListAdapter;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.activity.MyworkActivity;
import com.pribelio.lumafus.share.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {

    @Before
    public void clearStorage() throws Exception {
        ExternalStorage.clear();
    }

    /**
     * Sets the activity up fully and taps the image button, then idles the main looper so the
     * fragment transaction the tap commits has run before the caller looks.
     */
    private static MyworkActivity imageTab() {
        MyworkActivity mywork = Robolectric.setupActivity(MyworkActivity.class);
        mywork.findViewById(R.id.image).performClick();
        shadowOf(getMainLooper()).idle();
        return mywork;
    }

    /**
     * The fragment now in container_body, which these tests treat as the screen being shown.
     */
    static Fragment shown(MyworkActivity mywork) {
        return mywork.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * The folder list and a folder's image list share this view id, so this returns whichever list
     * is on screen.
     */
    private static RecyclerView list(MyworkActivity mywork) {
        return mywork.findViewById(R.id.rv_extracted_images_list);
    }

    /**
     * position counts attached child views, not adapter positions; the two agree here only because
     * each test makes too few rows to scroll.
     */
    private static void tapTile(MyworkActivity mywork, int position, int image) {
        list(mywork).getChildAt(position).findViewById(image).performClick();
    }

    /** Back as a device sends it: a key, which the focused fragment view takes first. */
    static void pressBack(MyworkActivity mywork) {
        mywork.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mywork.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling lets the back-stack pop run before the caller checks the screen.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsATilePerFolderAndItsImagesWhichOpenInThePagerOrShare() throws Exception {
        ExternalStorage.folder("ExtractVideoImages/clip1", "extracted_image001.jpg", "extracted_image002.png", "notes.txt");
        ExternalStorage.folder("ExtractVideoImages/clip2", "extracted_image001.jpg");
        MyworkActivity mywork = imageTab();
        Set<String> names = new HashSet<>();
        // Names go into a set so the check holds whatever order the folders are listed in.
        for (int i = 0; i < list(mywork).getChildCount(); i++) {
            names.add(((TextView) list(mywork).getChildAt(i).findViewById(R.id.tv_row_extracted_images_folder)).getText().toString());
        }
        assertEquals(Set.of("clip1", "clip2"), names);

        // Index of clip1 among the first two rows: 0 if row 0 reads clip1, otherwise 1.
        int clip1 = ((TextView) list(mywork).getChildAt(0).findViewById(R.id.tv_row_extracted_images_folder)).getText().equals("clip1") ? 0 : 1;
        tapTile(mywork, clip1, R.id.iv_row_extracted_image_folder);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(mywork) instanceof ImageDetailFragment);
        // Three rows for clip1, the two images and notes.txt, so this list shows every file in the
        // folder.
        assertEquals(3, list(mywork).getChildCount());

        // Tapping an image opens a dialog whose share button starts an ACTION_SEND intent carrying
        // a content URI from the app's provider.
        tapTile(mywork, 0, R.id.iv_row_extracted_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        Intent send = shadowOf(mywork).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pribelio.lumafus.provider", uri.getAuthority());
        // The URI path keeps the folder name, so the shared file is one of clip1's.
        assertTrue(uri.getPath().startsWith("/picture_video_maker/ExtractVideoImages/clip1/"));

        // A second tap opens a new dialog, which getLatestDialog now returns instead of the share
        // one.
        tapTile(mywork, 0, R.id.iv_row_extracted_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(mywork) instanceof ImagePager);
        // Two pages, not three: the pager leaves out notes.txt, which the folder list showed.
        assertEquals(2, ((ViewPager) mywork.findViewById(R.id.Image_pager)).getAdapter().getCount());

        // Back from the pager goes straight to the folder list, skipping clip1's image list.
        pressBack(mywork);
        assertTrue(shown(mywork) instanceof ImageFragment);
    }

    @Test
    public void backFromTheFolderReturnsToTheList() throws Exception {
        ExternalStorage.folder("ExtractVideoImages/clip1", "extracted_image001.jpg");
        MyworkActivity mywork = imageTab();
        tapTile(mywork, 0, R.id.iv_row_extracted_image_folder);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(mywork) instanceof ImageDetailFragment);
        pressBack(mywork);
        assertTrue(shown(mywork) instanceof ImageFragment);
        // The rebuilt view keeps one thumbnail per folder.
        assertEquals(1, ((ImageFragment) shown(mywork)).imgArray.size());
    }

    @Test
    public void oneTapInFiveShowsTheLoadedAdAndOpensTheFolderWhenItCloses() throws Exception {
        ExternalStorage.folder("ExtractVideoImages/clip1", "extracted_image001.jpg");
        MainApplication application = MainApplication.getInstance();
        // A non-empty placement id, for which the interstitial stub loads; its load result is
        // posted to the main looper, which imageTab idles, so the ad is loaded by the check below.
        application.getSharedPreferences("adsPref", 0).edit().putString("AdmobInterstitialPlacementFor_MyWorkButton", "mywork-placement").commit();
        application.LoadAds();
        MyworkActivity mywork = imageTab();
        // Kept so the end of the test can check that a new ad object replaced the shown one.
        InterstitialAd ad = application.mInterstitialAd;
        assertTrue(application.isLoaded());
        // Taps until the one in five that shows the ad; each other tap opens the folder at once.
        for (int taps = 0; application.isLoaded(); taps++) {
            // Bounds the loop, so a tap count that never picks the ad fails instead of hanging.
            assertTrue("no ad in 200 taps", taps < 200);
            tapTile(mywork, 0, R.id.iv_row_extracted_image_folder);
            // Still loaded means this tap opened the folder directly, so go back and tap again;
            // not loaded means the ad was shown and the folder waits for it to close.
            if (application.isLoaded()) {
                shadowOf(getMainLooper()).idle();
                assertTrue(shown(mywork) instanceof ImageDetailFragment);
                pressBack(mywork);
            }
        }
        // Runs pending transactions without turning the looper, so the stub's close callback has
        // not run and the list must still be shown.
        mywork.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(mywork) instanceof ImageFragment);

        // Idling delivers the stub's close callback, which opens the folder and, as assertNotSame
        // shows, leaves a different InterstitialAd in mInterstitialAd.
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(mywork) instanceof ImageDetailFragment);
        assertNotSame(ad, application.mInterstitialAd);
    }

    @Test
    public void withNoFoldersOrAnUnlistableOneShowsTheNoDataText() throws Exception {
        // With no folders at all the tab shows the no-data text.
        assertEquals(View.VISIBLE, imageTab().findViewById(R.id.tv_no_data_present).getVisibility());

        // A file among the folders opens as a folder that cannot be listed.
        ExternalStorage.folder("ExtractVideoImages", "notes.txt");
        MyworkActivity mywork = imageTab();
        tapTile(mywork, 0, R.id.iv_row_extracted_image_folder);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(mywork) instanceof ImageDetailFragment);
        assertEquals(View.VISIBLE, mywork.findViewById(R.id.tv_no_data_present).getVisibility());

        ExternalStorage.clear();
        // A plain file takes the name ExtractVideoImages, leaving no folder to list, so the
        // no-data text shows again.
        new File(ExternalStorage.folder(""), "ExtractVideoImages").createNewFile();
        assertEquals(View.VISIBLE, imageTab().findViewById(R.id.tv_no_data_present).getVisibility());
    }

    @Test
    public void deleteAsksFirstAndYesDeletesThenEndsTheProcess() throws Exception {
        File folder = ExternalStorage.folder("ExtractVideoImages/clip1", "a.jpg");
        File clip2 = ExternalStorage.folder("ExtractVideoImages/clip2", "b.jpg");
        MyworkActivity mywork = imageTab();
        // The adapter is built directly to reach showConfirmationDialog; position 0 is a.jpg in
        // clip1.
        ExtractedImagesListAdapter images = new ExtractedImagesListAdapter(mywork, new ArrayList<>(List.of("a.jpg")), folder.getPath());
        images.showConfirmationDialog(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(folder, "a.jpg").exists());

        // Yes deletes a.jpg and then ends the process with status 0.
        images.showConfirmationDialog(0);
        assertExitsAfterYes();
        assertFalse(new File(folder, "a.jpg").exists());

        // The folder adapter's Yes removes all of clip2, b.jpg included, and exits the same way.
        new ExtractedImagesFolderListAdapter(mywork, new ArrayList<>(List.of("clip2")), new ArrayList<>()).showConfirmationDialog(0);
        assertExitsAfterYes();
        assertFalse(clip2.exists());
    }

    /** Taps Yes on the dialog showing, and checks that the process would end with status 0. */
    private static void assertExitsAfterYes() {
        // checkPermission allows everything, so only an exit is blocked; the thrown exception
        // carries the status for the catch below to read.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            // Reached only when neither the click nor the looper run called exit.
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally keeps it from blocking exits in later tests, also
            // when an assertion fails.
            System.setSecurityManager(null);
        }
    }
}
