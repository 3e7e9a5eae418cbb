/*
 * Replaces ImagePager's view with open_image and has Glide fill iv_open_image from the file path
 * in the fragment's arguments, keeping everything else it inherits.
 */
package com.pribelio.lumafus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribelio.lumafus.R;

import java.io.File;

/**
 * Shows the one file whose path comes under "imageuri", full size. Back works as in ImagePager.
 */
public class OpenImage extends ImagePager {

    public OpenImage() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.open_image, container, false);
        ImageView imageView = rootView.findViewById(R.id.iv_open_image);
        // Glide.with(this) binds the load to this fragment's lifecycle; the arguments must carry
        // "imageuri" as a file path, which GIFFragmentTest checks after the open button.
        Glide.with(this).load(new File(getArguments().getString("imageuri"))).into(imageView);
        return rootView;
    }
}
