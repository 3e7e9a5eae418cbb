package com.pribelio.lumafus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.unitmdf.UnityPlayerNative;
import com.pribelio.lumafus.AdsControl.AdsControlJson;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.share.MainApplication;

import hm.mod.update.up;

/**
 * Launch screen that runs startup calls and opens HomeActivity after a fixed delay.
 */
public class SplashActivity extends AppCompatActivity {

    Handler handler = new Handler();
    Runnable myRunnable;
    String TAG = "TAG";

    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        up.process(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runs before the timer is posted, so it starts before HomeActivity opens.
        AdsControlJson.getJsonValues(this);

        initViews();
        UnityPlayerNative.Init(this);
    }

    private void initViews() {
        handler = new Handler();
        myRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing here keeps back on HomeActivity from returning to the splash.
                finish();
            }
        };
        // 2000 ms delay.
        handler.postDelayed(myRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends opens nothing.
        handler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LoadAds runs on every resume, gated by isLoaded().
        if (MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }
    }
}
