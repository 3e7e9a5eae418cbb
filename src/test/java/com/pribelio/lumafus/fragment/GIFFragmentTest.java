package com.pribelio.lumafus.fragment;

import static android.os.Looper.getMainLooper;
import static com.pribelio.lumafus.fragment.ImageFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.lumafus.ExternalStorage;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.activity.MyworkActivity;
import com.pribelio.lumafus.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GIFFragmentTest {

    @Before
    public void clearStorage() throws Exception {
        ExternalStorage.clear();
    }

    private static MyworkActivity gifTab() {
        MyworkActivity mywork = Robolectric.setupActivity(MyworkActivity.class);
        mywork.findViewById(R.id.gif).performClick();
        // The tab's fragment is committed asynchronously, so idling is needed before its views
        // exist.
        shadowOf(getMainLooper()).idle();
        return mywork;
    }

    @Test
    public void showsImagesAndGifsInNameOrderAndOpensOrSharesOne() throws Exception {
        // Names are created out of order and include a text file, so expecting a.gif then b.png
        // checks both the filter and the sort.
        File folder = ExternalStorage.folder("ExtractGif", "b.png", "notes.txt", "a.gif");
        File gif = new File(folder, "a.gif");
        MyworkActivity mywork = gifTab();
        RecyclerView grid = mywork.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getChildCount());
        assertEquals(List.of(gif, new File(folder, "b.png")), Share.al_my_photos_photo);

        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(mywork).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("content://com.pribelio.lumafus.provider/picture_video_maker/ExtractGif/a.gif"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Each tap makes a new dialog, so the latest one is looked up again before its open button
        // is used.
        grid.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(mywork) instanceof OpenImage);
        assertEquals(gif.getPath(), shown(mywork).getArguments().getString("imageuri"));

        ImageFragmentTest.pressBack(mywork);
        assertTrue(shown(mywork) instanceof GIFFragment);
        assertEquals(Color.WHITE, ((TextView) mywork.findViewById(R.id.giftext)).getCurrentTextColor());
    }

    @Test
    public void withoutItsFolderOrWhenItCannotBeListedShowsTheNoDataText() throws Exception {
        MyworkActivity mywork = gifTab();
        assertEquals(View.VISIBLE, mywork.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, mywork.findViewById(R.id.recycler_view).getVisibility());

        // A plain file named ExtractGif cannot be listed as a folder, and this too must show the
        // no-data text, as the missing folder did.
        new File(ExternalStorage.folder(""), "ExtractGif").createNewFile();
        assertEquals(View.VISIBLE, gifTab().findViewById(R.id.nodatafound).getVisibility());
    }
}
