/*
 * Shows the images of one extracted-frames folder, pathOfTheFile, as thumbnails, where each name
 * in extracted_images_list is a file inside that folder. Tapping a thumbnail opens a small
 * dlg_share dialog. Open passes the folder and its image names to my_image_slider and ImagePager
 * through static fields and shows ImagePager in MyworkActivity's container_body, while Share sends
 * the file to another app with ACTION_SEND. Before Android N the file goes out as a file URI, and
 * from N on as a FileProvider content URI. showConfirmationDialog deletes one file and then ends
 * the process.
 */
package com.pribelio.lumafus.MyWork.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelio.lumafus.MyWork.viewpager.HelpperMethods;
import com.pribelio.lumafus.MyWork.viewpager.my_image_slider;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.activity.MyworkActivity;
import com.pribelio.lumafus.fragment.ImagePager;
import com.pribelio.lumafus.share.DisplayMetricsHandler;

import java.io.File;
import java.util.ArrayList;

public class ExtractedImagesListAdapter extends RecyclerView.Adapter<ExtractedImagesListAdapter.ExtractedImagesHolder> {
    private static final String TAG = "ImagesListAdapter";

    public ArrayList<String> extracted_images_list = new ArrayList<>();
    public Context mContext;
    /**
     * Holds the share dialog opened last. Each tap on any row overwrites it, and the dialog's
     * buttons dismiss whatever it holds at that moment.
     */
    Dialog dialog;

    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";
    /**
     * The folder path has no trailing slash and the code adds "/", so "img001.jpg" becomes
     * pathOfTheFile + "/img001.jpg".
     */
    public String pathOfTheFile;

    public ExtractedImagesListAdapter(Context mContext, ArrayList<String> extracted_images_list,String pathOfTheFile) {
        this.mContext = mContext;
        this.extracted_images_list = extracted_images_list;
        this.pathOfTheFile = pathOfTheFile;
    }

    @NonNull
    @Override
    public ExtractedImagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_extracted_images,
                        parent, false);
        return new ExtractedImagesHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ExtractedImagesHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");
        // pathOfTheFile must name a readable directory, because list() returns null otherwise and
        // the loop below would throw NullPointerException. The folder is listed again on every
        // bind, and each row gets its own imgArray.
        final File path = new File(pathOfTheFile + "/");
        String[] list = path.list();

        // Collect the image files of the folder for the pager.
        ArrayList<String> imgArray = new ArrayList<String>();
        for(String fileName: list) {
            Log.i("LOADsssss", "------------- " + fileName);
            // Names are kept in list() order, which File does not define, and as bare names rather
            // than full paths.
            if (HelpperMethods.isImage(fileName))
                imgArray.add(fileName);
        }
        // asBitmap decodes the file as a single still image.
        Glide.with(mContext).asBitmap().load(pathOfTheFile+"/"+extracted_images_list.get(position)).into(holder.imageView);
        Log.e(TAG, "onClick:pathOfTheFile---> "+pathOfTheFile+"/"+extracted_images_list.get(position) );
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dlg_share);
                // The width is the screen width reported by DisplayMetricsHandler minus 50, and
                // the height fits the content.
                dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                // Back still cancels the dialog, but a touch outside it does not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView open = dialog.findViewById(R.id.open);
                TextView share = dialog.findViewById(R.id.share);

                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "onClick:pathOfTheFile---> if "+pathOfTheFile+"/"+extracted_images_list.get(position) );
                        Log.d(TAG, "onClick: clicked on: " + pathOfTheFile +extracted_images_list.get(position));
                        // The data travels through these static fields instead of fragment
                        // arguments, so they are set before the fragment is created and keep the
                        // folder that was opened last.
                        my_image_slider.imageFolder = path;
                        ImagePager.images = imgArray;
                        ImagePager imagePager = new ImagePager();

                        FragmentTransaction transaction = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                        transaction.addToBackStack("sipResultFragment");
                        transaction.replace(R.id.container_body, imagePager);
                        transaction.commit();

                        // The dialog is dismissed after commit; the transaction itself runs later,
                        // when the fragment manager executes it.
                        dialog.dismiss();
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String shareFilePath = pathOfTheFile + "/" + extracted_images_list.get(position);

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            File file = new File(shareFilePath);
                            Uri uri = Uri.fromFile(file);
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT,extracted_images_list.get(position));
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            // With no chooser and no matching app, startActivity throws
                            // ActivityNotFoundException.
                            mContext.startActivity(shareIntent);

                        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

                            File file = new File(shareFilePath);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Here is the file.");
                            // As in EditedVideoListAdapter, the authority must match a
                            // FileProvider in the manifest whose paths cover this folder.
                            Uri uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.setDataAndType(uri, "*/*");
                            mContext.startActivity(intent);
                        }

                        dialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() { return extracted_images_list.size(); }

    public class ExtractedImagesHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout parentLayout;
        Button delete;
        Button share;

        ExtractedImagesHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_extracted_image);
            parentLayout=itemView.findViewById(R.id.ll_row_for_extracted_images_list);
        }
    }

    /**
     * On Yes, deletes the single file pathOfTheFile + "/" + name only if it exists, is a regular
     * file and is writable, and shows the toast only then. After Yes the process always ends with
     * System.exit(0), while No only dismisses the dialog.
     */
    public void showConfirmationDialog(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("You want to Delete ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                String target_path = pathOfTheFile +"/"+extracted_images_list.get(position);
                File fdelete=new File(target_path);
                Log.d(" target_path", "" + target_path);
                // A missing path, a directory or a read-only file is left alone, and no message is
                // shown.
                if (fdelete.exists()) {
                    if (fdelete.isFile() && fdelete.canWrite()) {
                        fdelete.delete();
                        Log.d("d_file", "" + fdelete.getName());
                        Toast.makeText(mContext, "deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                // The process ends after Yes whether or not a file was deleted.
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
