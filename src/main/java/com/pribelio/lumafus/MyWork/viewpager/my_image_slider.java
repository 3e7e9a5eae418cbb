/*
 * Pages through a list of file names in a ViewPager. instantiateItem builds a fresh ImageView for
 * a position, has Glide load imageFolder joined with that name into it, and adds it to the
 * container. destroyItem removes that same view when the pager drops the page. Because the view
 * itself is returned as the page's key object, isViewFromObject can be a plain identity check.
 */
package com.pribelio.lumafus.MyWork.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per image name, showing the file of that name in imageFolder.
 */
public class my_image_slider extends PagerAdapter {

    /**
     * The folder of the images; set before the pager is shown.
     */
    public static File imageFolder;

    private final Context context;
    private final ArrayList<String> images;

    public my_image_slider(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // imageFolder is static and read each time a page is built, so changing it affects pages
        // built afterwards, not those already in the container.
        Glide.with(context).load(new File(imageFolder, images.get(position))).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
