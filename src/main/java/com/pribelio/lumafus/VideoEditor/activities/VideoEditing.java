/*
 * Only inflates activity_video_editing; it keeps no state of its own and reads nothing from the
 * Intent that opens it.
 */
package com.pribelio.lumafus.VideoEditor.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pribelio.lumafus.R;

/**
 * The screen that Start opens. The editor itself is not part of this source.
 */
public class VideoEditing extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editing);
    }
}
