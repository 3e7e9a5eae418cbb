package com.pribelio.lumafus.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.pribelio.lumafus.MyWork.viewpager.my_image_slider;
import com.pribelio.lumafus.R;

import java.util.ArrayList;

/**
 * Swipe pager over the static images list. images must be set before the view is created, or
 * images.size() throws.
 */
public class ImagePager extends Fragment implements
        View.OnClickListener {

    View rootView;
    Context mContext;

    private static final String TAG = "ImageDetailFragment";
    private static ViewPager myviewpager;
    private static int NUM_PAGES = 0;

    /**
     * Static and public, so callers fill it before pushing this fragment, and it persists across
     * instances.
     */
    public static ArrayList<String> images;

    public ImagePager() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_imagepager, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        init(rootView);

        return rootView;
    }

    private void init(View rootView) {

        myviewpager = rootView.findViewById(R.id.Image_pager);
        myviewpager.setAdapter(new my_image_slider(
                mContext, images));

        /** Finds the total number of slides */
        NUM_PAGES = images.size();
    }

    @Override
    public void onClick(View v) {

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
                // Acting only on ACTION_UP gives one pop per back press.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    onBack();

                    return true;
                }
                return false;
            }
        });

    }

    public void onBack() {
        // Inclusive pop removes the "sipResultFragment" entry and all entries above it.
        getActivity().getSupportFragmentManager().popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

}
