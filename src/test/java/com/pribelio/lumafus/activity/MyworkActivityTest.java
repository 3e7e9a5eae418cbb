/*
 * Tests MyworkActivity against the shadow external storage, emptied before each case. Tab clicks
 * must swap the fragment in container_body and recolour the tab labels, and back must step through
 * the tab history before finishing. The video tab lists EditVideo and opens a file through the
 * file provider, and the banner setting adds one view of the chosen library without displacing the
 * list. open builds the activity through resume and idles the looper so fragment transactions have
 * run.
 */
package com.pribelio.lumafus.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.lumafus.ExternalStorage;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.fragment.GIFFragment;
import com.pribelio.lumafus.fragment.ImageFragment;
import com.pribelio.lumafus.fragment.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyworkActivityTest {

    @Before
    public void clearStorage() throws Exception {
        ExternalStorage.clear();
    }

    private static MyworkActivity open() {
        MyworkActivity mywork = Robolectric.setupActivity(MyworkActivity.class);
        shadowOf(getMainLooper()).idle();
        return mywork;
    }

    /** Checks the fragment in container_body and that only its tab is highlighted. */
    private static void assertTab(MyworkActivity mywork, Class<?> fragment, int highlighted) {
        // Fragment commits are posted, so the looper must run before findFragmentById sees the new
        // tab.
        shadowOf(getMainLooper()).idle();
        assertEquals(fragment, mywork.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass());
        for (int text : new int[]{R.id.videotext, R.id.imagetext, R.id.giftext}) {
            // White marks the selected tab and black the other two, so exactly one label may be
            // white.
            assertEquals(text == highlighted ? Color.WHITE : Color.BLACK, ((TextView) mywork.findViewById(text)).getCurrentTextColor());
        }
    }

    @Test
    public void tabsSwapFragmentsAndBackKeepsTheHighlightInStep() {
        MyworkActivity mywork = open();
        assertTab(mywork, VideoFragment.class, R.id.videotext);
        mywork.findViewById(R.id.image).performClick();
        assertTab(mywork, ImageFragment.class, R.id.imagetext);
        mywork.findViewById(R.id.gif).performClick();
        assertTab(mywork, GIFFragment.class, R.id.giftext);

        // Back undoes tab changes one at a time, most recent first, and on the first tab it
        // finishes the activity.
        mywork.onBackPressed();
        assertTab(mywork, ImageFragment.class, R.id.imagetext);
        mywork.onBackPressed();
        assertTab(mywork, VideoFragment.class, R.id.videotext);
        mywork.onBackPressed();
        assertTrue(mywork.isFinishing());

        // A fresh activity goes Video, GIF, Image; one back returns to GIF, and the back button
        // then finishes the activity whatever history remains.
        MyworkActivity other = open();
        other.findViewById(R.id.gif).performClick();
        other.findViewById(R.id.image).performClick();
        shadowOf(getMainLooper()).idle();
        other.onBackPressed();
        assertTab(other, GIFFragment.class, R.id.giftext);
        other.findViewById(R.id.back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void videoTabListsTheEditedVideosAndOpensOneThroughTheFileProvider() throws Exception {
        ExternalStorage.folder("EditVideo", "first.mp4", "second.mp4");
        MyworkActivity mywork = open();
        RecyclerView list = mywork.findViewById(R.id.rv_extracted_images_list);
        Set<String> names = new HashSet<>();
        // Rows are collected as a set because the listing order comes from the file system.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_video_name)).getText().toString());
        }
        assertEquals(Set.of("first.mp4", "second.mp4"), names);

        // The first row's name is read back rather than assumed, so the expected content URI
        // matches whichever file landed first.
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_video_name)).getText().toString();
        list.getChildAt(0).performClick();
        Intent view = shadowOf(mywork).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("content://com.pribelio.lumafus.provider/picture_video_maker/EditVideo/" + first), view.getData());
        assertEquals("video/*", view.getType());
    }

    @Test
    public void bannerSettingAddsTheBannerOfItsNetworkBelowTheTabsContent() throws Exception {
        ExternalStorage.folder("EditVideo", "first.mp4", "second.mp4");
        Object[][] cases = {{"admob", com.google.android.gms.ads.AdView.class}, {"facebook", com.facebook.ads.AdView.class}};
        for (Object[] c : cases) {
            // commit writes before open reads the setting, and each case builds a new activity so
            // the new value is picked up.
            RuntimeEnvironment.getApplication().getSharedPreferences("adsPref", 0).edit()
                    .putString("ShowBannerAdOn_MyWorkScreen", (String) c[0]).commit();
            MyworkActivity mywork = open();
            ViewGroup banner = mywork.findViewById(R.id.bannerAdContainer);
            assertEquals(1, banner.getChildCount());
            assertEquals(c[1], banner.getChildAt(0).getClass());
            // Two rows prove the banner was added beside the list rather than in place of it.
            assertEquals(2, ((RecyclerView) mywork.findViewById(R.id.rv_extracted_images_list)).getChildCount());
        }
    }
}
