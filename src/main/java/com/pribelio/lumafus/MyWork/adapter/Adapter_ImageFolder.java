/*
 * Feeds a RecyclerView from a list of files. onCreateViewHolder inflates row_image_folder, and
 * ImageHolder looks up its iv_image once. onBindViewHolder then has Glide load the file at that
 * position into the cell, and sets a click listener that hands the tapped view and the position to
 * the listener given at construction. The adapter keeps the caller's list itself rather than a
 * copy, so getItemCount follows whatever the caller later puts in it.
 */
package com.pribelio.lumafus.MyWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.lumafus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid cell per file, showing it (a GIF animates). A tap reports the cell's position.
 */
public class Adapter_ImageFolder extends RecyclerView.Adapter<Adapter_ImageFolder.ImageHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    Context mContext;
    ArrayList<File> al_files;
    OnItemClickListener mListener;

    public Adapter_ImageFolder(Context context, ArrayList<File> al_files, OnItemClickListener listener) {
        this.mContext = context;
        this.al_files = al_files;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_folder, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, final int position) {
        // Glide ties the load to mContext's lifecycle. A new into() on the same ImageView replaces
        // the request left from its earlier binding, so a recycled cell does not end up showing
        // the previous file.
        Glide.with(mContext).load(al_files.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() { return al_files.size(); }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }
}
