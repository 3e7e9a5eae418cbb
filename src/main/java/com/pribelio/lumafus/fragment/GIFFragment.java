package com.pribelio.lumafus.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.lumafus.MyWork.adapter.Adapter_ImageFolder;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.activity.MyworkActivity;
import com.pribelio.lumafus.share.DisplayMetricsHandler;
import com.pribelio.lumafus.share.Share;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of images and GIFs from the ExtractGif folder. Tapping one opens a dialog to open or share
 * it.
 */
public class GIFFragment extends Fragment {

    View rootView;
    Context mContext;

    private static final String TAG = "TAG";

    private File[] allFiles;
    /**
     * Static, so the list is shared by every instance and outlives the fragment. initViews clears
     * it before rebuilding.
     */
    public static ArrayList<File> al_my_photos = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    TextView nodatafound;

    Dialog dialog;

    public GIFFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gifimage, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        nodatafound = rootView.findViewById(R.id.nodatafound);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Both lists are cleared first so that returning to the tab does not append duplicates.
        al_my_photos.clear();
        Share.al_my_photos_photo.clear();

        final File folder = Environment.getExternalStoragePublicDirectory("/PictureVideoMaker/ExtractGif/");
        if (folder.exists()){
            allFiles =folder.listFiles(new FilenameFilter()
            {
                @Override
                public boolean accept(File dir, String name)
                {
                    // The extension match is case-sensitive, so a name such as "a.GIF" is left
                    // out.
                    return (name.endsWith(".jpg")  || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif"));
                }
            });

            // A folder that cannot be listed gives null and, like an empty one, shows the no-data
            // text.
            if(allFiles != null && allFiles.length>0){
                for(int i=0;i<allFiles.length;i++){
                    al_my_photos.add(allFiles[i]);
                }
                // File ordering compares path names. Sorting descending and then reversing the
                // copy leaves the shared list ascending. Example: a.gif, b.gif gives [b, a] here
                // and [a, b] in Share.al_my_photos_photo.
                Collections.sort(al_my_photos, Collections.reverseOrder());
                Share.al_my_photos_photo.addAll(al_my_photos);
                Collections.reverse(Share.al_my_photos_photo);

                // Positions from the adapter index Share.al_my_photos_photo, the list the adapter
                // was given.
                Adapter_ImageFolder adpt_images = new Adapter_ImageFolder(mContext, Share.al_my_photos_photo,  new Adapter_ImageFolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        try {
                            dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dlg_share);

                            // The dialog is 50 narrower than
                            // DisplayMetricsHandler.getScreenWidth().
                            dialog.getWindow().setLayout((DisplayMetricsHandler.getScreenWidth()-50), LinearLayout.LayoutParams.WRAP_CONTENT);
                            dialog.setCancelable(true);
                            // Back closes the dialog; a tap outside does not.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();

                            TextView open = dialog.findViewById(R.id.open);
                            TextView share = dialog.findViewById(R.id.share);

                            open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e(TAG, "onClick:item ---- >  "+Uri.fromFile(Share.al_my_photos_photo.get(position)));
                                    OpenImage nextFrag= new OpenImage();
                                    Bundle args = new Bundle();
                                    // Despite the key name, this passes the file path string, not
                                    // a URI.
                                    args.putString("imageuri", String.valueOf(Share.al_my_photos_photo.get(position)));
                                    nextFrag.setArguments(args);
                                    // The cast requires the host activity to be MyworkActivity.
                                    FragmentManager fm = ((MyworkActivity)mContext).getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                    // "sipResultFragment" is the entry name that
                                    // ImageDetailFragment and ImagePager pop inclusively on back.
                                    fragmentTransaction.addToBackStack("sipResultFragment");
                                    fragmentTransaction.replace(R.id.container_body, nextFrag);
                                    fragmentTransaction.commit();
                                    dialog.dismiss();
                                }
                            });

                            share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                                        shareIntent.setType("image/*");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", Share.al_my_photos_photo.get(position)));
                                        startActivity(Intent.createChooser(shareIntent, "Share Picture"));
                                       dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
                recyclerView.setAdapter(adpt_images);
            } else {
                recyclerView.setVisibility(View.GONE);
                nodatafound.setVisibility(View.VISIBLE);
            }
        }else {
            // A missing folder shows the no-data text too.
            recyclerView.setVisibility(View.GONE);
            nodatafound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


}
