/*
 * Lists edited video file names in a RecyclerView and opens the tapped one in an outside video
 * player. Each name is resolved against PictureVideoMaker/EditVideo on external storage, announced
 * to the media scanner and handed out as a FileProvider content URI with read access granted. The
 * list given to the constructor is used as is, so whoever changes it must notify the adapter.
 */
package com.pribelio.lumafus.MyWork.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.lumafus.R;

import java.io.File;
import java.util.ArrayList;

public class EditedVideoListAdapter extends RecyclerView.Adapter<EditedVideoListAdapter.EditedVideoHolder> {
    private static final String TAG = "EditedVideoListAdapter";

    public Context mContext;
    public ArrayList<String> EditedVideoName=new ArrayList<>();

    public EditedVideoListAdapter(Context context, ArrayList<String> editedVideoName) {
        this.mContext = context;
        // The list is stored by reference, so later changes to the caller's list show up here
        // after a notify.
        this.EditedVideoName = editedVideoName;
    }

    @NonNull
    @Override
    public EditedVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_picture_movies,
                        parent, false);
        return new EditedVideoHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull EditedVideoHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");
        // Each entry is shown as a bare file name, not a path.
        holder.textView.setText(EditedVideoName.get(position));



        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when the row was bound, so it points at the right
                // name only while the list keeps its order between rebinds.
                Log.d(TAG, "onClick: clicked on: " + EditedVideoName.get(position));

                // For a name "clip.mp4" this gives "<external storage
                // root>/PictureVideoMaker/EditVideo/clip.mp4".
                String imagepath = Environment.getExternalStorageDirectory().toString()
                        + "/PictureVideoMaker/EditVideo/"
                        + EditedVideoName.get(position);


                mContext.sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,  Uri.fromFile(new File(imagepath))));

                Intent intent = new Intent();

                // This flag is needed because mContext need not be an Activity, and starting an
                // activity from a context that is not an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setAction(Intent.ACTION_VIEW);

                // The authority is the package name plus ".provider". It must match a FileProvider
                // in the manifest whose paths cover this folder, or getUriForFile throws
                // IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider",new File(Uri.parse(imagepath).getPath())),"video/*");

                // This grant lets the receiving player read the content URI, which it could not
                // open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() { return EditedVideoName.size(); }



    public class EditedVideoHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout parentLayout;

        EditedVideoHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_video_name);
            parentLayout=itemView.findViewById(R.id.ll_for_picture_movie_list);
        }
    }
}
