package com.pribelio.lumafus.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pribelio.lumafus.MyWork.adapter.ExtractedImagesFolderListAdapter;
import com.pribelio.lumafus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Image tab: one tile per subfolder of ExtractVideoImages, each with a thumbnail path.
 */
public class ImageFragment extends Fragment implements
        View.OnClickListener {

    View rootView;
    Context mContext;

    private static final String TAG = "ImageFragment";

    private static final String EXTRACTE_IMAGES_URI = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";
    private ArrayList<String> mListOfExtractedImages = new ArrayList<>();
    /**
     * Parallel to mListOfExtractedImages: index i holds the thumbnail path for folder i.
     */
    ArrayList<String> imgArray = new ArrayList<>();

    public ImageFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.imagelayout, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mListOfExtractedImages = GetFolders(EXTRACTE_IMAGES_URI);

        TextView tv_no_data_present = rootView.findViewById(R.id.tv_no_data_present);

        if (!mListOfExtractedImages.isEmpty()) {
            initRecyclerView(rootView);
        } else {
            tv_no_data_present.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void initRecyclerView(View rootView) {
        Log.d(TAG, "initRecyclerView: init recyclerview.");

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_extracted_images_list);
        ExtractedImagesFolderListAdapter adapter = new ExtractedImagesFolderListAdapter(mContext, mListOfExtractedImages, imgArray);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * mkdirs runs first, so a folder that does not yet exist lists as empty. parentFolderPath ends
     * with "/".
     */
    public ArrayList<String> GetFolders(String parentFolderPath) {

        ArrayList<String> folders = new ArrayList<>();
        File parentFolder = new File(parentFolderPath);
        parentFolder.mkdirs();
        File[] fileArray = parentFolder.listFiles();
        // Rebuilt with the folder list, so that a view made again stays parallel to it.
        imgArray.clear();
        // A folder that cannot be listed gives null and lists as empty.
        if (fileArray == null) {
            return folders;
        }
        for (File file : fileArray) {
            folders.add(file.getName());
            // Thumbnail path is the parent folder plus the folder name. Example: folder "clip1"
            // gives <parentFolderPath>clip1/extracted_image001.jpg.
            imgArray.add(parentFolderPath+file.getName()+"/extracted_image001.jpg");
        }
        Log.e("TAG", "GetFolders:--> "+imgArray.toString() );
        return folders;
    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


}
