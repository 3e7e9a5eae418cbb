package com.pribelio.lumafus.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pribelio.lumafus.MyWork.adapter.ExtractedImagesListAdapter;
import com.pribelio.lumafus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the entries of the folder passed in the "imageuri" argument, in a two-column staggered
 * grid.
 */
public class ImageDetailFragment extends Fragment implements
        View.OnClickListener {

    View rootView;
    Context mContext;

    private static final String TAG = "ImageDetailFragment";

    private static String EXTRACTE_IMAGES_URI = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";
    private ArrayList<String> mListOfExtractedImages = new ArrayList<>();

    String imageUrl;

    public ImageDetailFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_extracted_images, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Arguments must carry "imageuri" as a folder path. Without a Bundle, getArguments()
        // returns null and this throws.
        imageUrl = getArguments().getString("imageuri");
        mListOfExtractedImages = GetFolders(imageUrl);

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
        ExtractedImagesListAdapter adapter = new ExtractedImagesListAdapter(mContext, mListOfExtractedImages, imageUrl);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns bare names in listFiles order, not full paths. mkdirs runs first, so a folder that
     * does not yet exist lists as empty.
     */
    public ArrayList<String> GetFolders(String parentFolderPath) {

        ArrayList<String> folders = new ArrayList<>();
        File parentFolder = new File(parentFolderPath);
        parentFolder.mkdirs();
        File[] fileArray = parentFolder.listFiles();
        // A folder that cannot be listed gives null and lists as empty.
        if (fileArray == null) {
            return folders;
        }
        for (File file : fileArray) {
            folders.add(file.getName());


        }
        return folders;
    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The root view must be focusable and hold focus to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP gives one pop per back press, not two.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {


                    onBack();

                    return true;
                }
                return false;
            }
        });

    }

    public void onBack() {
        // Inclusive pop removes the "sipResultFragment" entry and everything above it, returning
        // to the screen that pushed it.
        getActivity().getSupportFragmentManager().popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }



}
