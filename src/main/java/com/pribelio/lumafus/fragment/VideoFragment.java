/*
 * Builds the video tab. onCreateView locks the host activity to portrait and collects the file
 * names in the edited-video folder through GetFiles. It then either fills rv_extracted_images_list
 * with an EditedVideoListAdapter in a vertical list or, when there are none, reveals
 * tv_no_data_present. The listing is redone each time the view is created, so files added while
 * the tab was away appear on return. MyworkActivityTest checks that each name gets a row and that
 * a tap opens the file through the file provider.
 */
package com.pribelio.lumafus.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.lumafus.MyWork.adapter.EditedVideoListAdapter;
import com.pribelio.lumafus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Video tab: the names of the files in EditVideo.
 */
public class VideoFragment extends Fragment {

    View rootView;
    Context mContext;

    /**
     * Computed once when the class loads, from the external storage root plus a fixed path ending
     * in a slash; this is why the test shadow keeps one storage root for the whole run.
     */
    private static final String EDITED_VIDEO_URI = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/EditVideo/";
    private ArrayList<String> mListOfEditedVideos = new ArrayList<>();

    public VideoFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.imagelayout, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mListOfEditedVideos = GetFiles(EDITED_VIDEO_URI);

        TextView tv_no_data_present = rootView.findViewById(R.id.tv_no_data_present);

        if (!mListOfEditedVideos.isEmpty()) {
            RecyclerView recyclerView = rootView.findViewById(R.id.rv_extracted_images_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new EditedVideoListAdapter(mContext, mListOfEditedVideos));
        } else {
            tv_no_data_present.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    /**
     * mkdirs runs first, so a folder that does not yet exist lists as empty.
     */
    public ArrayList<String> GetFiles(String parentFolderPath) {
        ArrayList<String> files = new ArrayList<>();
        File parentFolder = new File(parentFolderPath);
        parentFolder.mkdirs();
        File[] fileArray = parentFolder.listFiles();
        // A folder that cannot be listed gives null and lists as empty.
        if (fileArray == null) {
            return files;
        }
        // listFiles promises no order, so rows follow the file system's order; the tests compare
        // names as a set for this reason.
        for (File file : fileArray) {
            files.add(file.getName());
        }
        return files;
    }
}
