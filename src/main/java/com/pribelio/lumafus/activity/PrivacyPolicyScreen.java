/*
 * A single-layout activity: onCreate inflates activity_privacy_policy and does nothing more, so
 * the policy text lives wholly in that layout.
 */
package com.pribelio.lumafus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pribelio.lumafus.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
