/*
 * Lists folders of extracted video frames. Each row shows the thumbnail that imgArray holds at its
 * position and the folder name that extracted_images_list holds there, so the two lists must stay
 * in step. Tapping a thumbnail opens ImageDetailFragment in MyworkActivity's container_body with
 * filePath plus the folder name as its "imageuri" argument; on some taps this waits until a shared
 * interstitial ad from MainApplication is closed. Every open casts mContext to MyworkActivity, so
 * the adapter only works inside that activity. showConfirmationDialog removes a folder and its
 * images, then ends the process.
 */
package com.pribelio.lumafus.MyWork.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.activity.MyworkActivity;
import com.pribelio.lumafus.fragment.ImageDetailFragment;
import com.pribelio.lumafus.share.MainApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class ExtractedImagesFolderListAdapter extends RecyclerView.Adapter<ExtractedImagesFolderListAdapter.ExtractedImagesFolderHolder> {
    private static final String TAG = "ImagesListAdapter";

    public ArrayList<String> extracted_images_list = new ArrayList<>();
    public Context mContext;

    /**
     * Holds the thumbnail sources, one per folder, indexed like extracted_images_list.
     */
    ArrayList<String> imgArray=new ArrayList<>();

    /**
     * The base folder ends in "/", so a folder name is appended directly: "frames1" gives
     * ".../PictureVideoMaker/ExtractVideoImages/frames1".
     */
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";
    public ExtractedImagesFolderListAdapter(Context mContext, ArrayList<String> extracted_images_list, ArrayList<String> imgArray) {
        this.mContext = mContext;
        this.extracted_images_list = extracted_images_list;
        this.imgArray = imgArray;
    }

    @NonNull
    @Override
    public ExtractedImagesFolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_extracted_images_folder,
                        parent, false);
        return new ExtractedImagesFolderHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ExtractedImagesFolderHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");
        // getItemCount uses the size of extracted_images_list, so imgArray must have at least as
        // many entries or this get throws IndexOutOfBoundsException.
        Log.e(TAG, "onBindViewHolder:imgArray---> "+imgArray.get(position) );
        Glide.with(mContext).load(imgArray.get(position)).into(holder.imageView);
        holder.textViewFolderName.setText(extracted_images_list.get(position));

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Roughly one click in five tries to show an interstitial first.
                int rand = new Random().nextInt(5);
                // nextInt(5) yields a value from 0 to 4, and only 0 takes the ad branch.
                if (rand == 0) {
                    // A false result opens the detail page at once, as the no-ad branch does. A
                    // true result defers opening to the listener's onAdClosed.
                    if (!MainApplication.getInstance().requestNewInterstitial()) {
                        Log.d(TAG, "onClick: clicked on: " + filePath + extracted_images_list.get(position));

                        ImageDetailFragment detailFragment = new ImageDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("imageuri", filePath + extracted_images_list.get(position));
                        detailFragment.setArguments(bundle);
                        // This cast throws ClassCastException when mContext is not a
                        // MyworkActivity.
                        FragmentTransaction transaction = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                        // Putting the transaction on the back stack lets Back return to this list.
                        transaction.addToBackStack("sipResultFragment");
                        transaction.replace(R.id.container_body, detailFragment);
                        transaction.commit();
                    } else {
                        // This listener replaces any earlier one on the shared ad object.
                        // Navigation happens only in onAdClosed, while onAdLoaded and
                        // onAdFailedToLoad only call the base class.
                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();

                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);

                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // The listener is detached before the ad and its request are
                                // dropped, and LoadAds is called only after both are null.
                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                MainApplication.getInstance().mInterstitialAd = null;
                                MainApplication.getInstance().ins_adRequest = null;
                                MainApplication.getInstance().LoadAds();

                                Log.d(TAG, "onClick: clicked on: " + filePath + extracted_images_list.get(position));

                                // The same opening steps appear in all three branches, so a change
                                // to how the detail page opens must be made in each copy.
                                ImageDetailFragment detailFragment = new ImageDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("imageuri", filePath + extracted_images_list.get(position));
                                detailFragment.setArguments(bundle);
                                FragmentTransaction transaction = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                                transaction.addToBackStack("sipResultFragment");
                                transaction.replace(R.id.container_body, detailFragment);
                                transaction.commit();

                            }
                        });


                    }


                } else {
                    Log.d(TAG, "onClick: clicked on: " + filePath + extracted_images_list.get(position));

                    ImageDetailFragment detailFragment = new ImageDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("imageuri", filePath + extracted_images_list.get(position));
                    detailFragment.setArguments(bundle);
                    FragmentTransaction transaction = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack("sipResultFragment");
                    transaction.replace(R.id.container_body, detailFragment);
                    transaction.commit();
                }

            }


        });




    }

    @Override
    public int getItemCount() { return extracted_images_list.size(); }

    public class ExtractedImagesFolderHolder extends RecyclerView.ViewHolder {
        TextView textViewFolderName;
        ImageView imageView;
        LinearLayout parentLayout;
        Button delete;

        ExtractedImagesFolderHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_extracted_image_folder);
            textViewFolderName = itemView.findViewById(R.id.tv_row_extracted_images_folder);
            parentLayout = itemView.findViewById(R.id.ll_row_for_extracted_images_list);
        }
    }
    /**
     * Asks before deleting the entry at position. Yes deletes filePath plus the entry name, with
     * the images in it, and then ends the process with System.exit(0), while No only dismisses.
     */
    public void showConfirmationDialog(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("You want to Delete ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                // This uses the same path rule as the thumbnail clicks, for example filePath plus
                // "frames1".
                String target_path = filePath +extracted_images_list.get(position);
                File fdelete = new File(target_path);
                Log.d(" target_path", "" + target_path);
                // File.delete removes only a file or an empty directory, so the images go first.
                File[] images = fdelete.listFiles();
                // listFiles returns null when the path is not a directory or cannot be read; in
                // that case only the final delete is tried.
                if (images != null) {
                    for (File image : images) {
                        // Only direct children are removed. A subfolder that is not empty stays,
                        // and then the folder itself cannot be deleted either.
                        image.delete();
                    }
                }
                fdelete.delete();
                Log.d("d_file", "" + fdelete.getName());
                // The toast is shown whatever the delete calls returned.
                Toast.makeText(mContext, "deleted", Toast.LENGTH_SHORT).show();
                System.exit(0);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
