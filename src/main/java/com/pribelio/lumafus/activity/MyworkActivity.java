package com.pribelio.lumafus.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.fragment.GIFFragment;
import com.pribelio.lumafus.fragment.ImageFragment;
import com.pribelio.lumafus.fragment.VideoFragment;

/**
 * Hosts three tabs (video, image, GIF) that swap fragments into container_body. The tab highlight
 * is kept in step with the fragment back stack.
 */
public class MyworkActivity extends AppCompatActivity implements View.OnClickListener {

	LinearLayout bannerAdContainer;
	ImageView imgBack;
	LinearLayout lnVideo, lnImage,lnGif;
	TextView videotext, imagetext,giftext;

	SharedPreferences adsPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywork);

		bannerAdContainer = findViewById(R.id.bannerAdContainer);
		// Banner choice and placement ids are read from the "adsPref" file.
		adsPref = getSharedPreferences("adsPref", Context.MODE_PRIVATE);
		findViews();
		initViews();
		// initViews already showed the video tab. replaceFragment adds nothing for a tag that is
		// already present, so this repeat pushes no second entry.
		showVideoFragment("");
		loadBannerAd();
	}
	private void loadBannerAd() {
		// Only "admob" or "facebook" adds a banner. Any other value, including a missing key read
		// as "", leaves the container empty.
		if (adsPref.getString("ShowBannerAdOn_MyWorkScreen", "").equals("admob")) {
			MobileAds.initialize(MyworkActivity.this);
			AdView adView = new AdView(MyworkActivity.this);
			adView.setAdUnitId(adsPref.getString("AdmobBannerPlacement",""));
			adView.setAdSize(AdSize.BANNER);
			bannerAdContainer = findViewById(R.id.bannerAdContainer);
			bannerAdContainer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} else if (adsPref.getString("ShowBannerAdOn_MyWorkScreen", "").equals("facebook")) {
			AudienceNetworkAds.initialize(MyworkActivity.this);
			com.facebook.ads.AdView adView_fb = new com.facebook.ads.AdView(MyworkActivity.this, adsPref.getString("FacebookBannerPlacement",""),
					com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			bannerAdContainer = findViewById(R.id.bannerAdContainer);
			bannerAdContainer.addView(adView_fb);
			adView_fb.loadAd();
		}
	}
	private void findViews() {
		imgBack = findViewById(R.id.back);
		lnVideo = findViewById(R.id.video);
		lnImage = findViewById(R.id.image);
		lnGif = findViewById(R.id.gif);

		videotext = findViewById(R.id.videotext);
		imagetext = findViewById(R.id.imagetext);
		giftext = findViewById(R.id.giftext);

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initViews() {
		showVideoFragment("");
		lnVideo.setOnClickListener(this);
		lnImage.setOnClickListener(this);
		lnGif.setOnClickListener(this);
	}

	private void showVideoFragment(String category) {
		lnVideo.setBackgroundResource(R.drawable.newblack);
		lnImage.setBackgroundResource(R.drawable.greyrounded);
		lnGif.setBackgroundResource(R.drawable.greyrounded);

		videotext.setTextColor(getResources().getColor(R.color.white));
		imagetext.setTextColor(getResources().getColor(R.color.black));
		giftext.setTextColor(getResources().getColor(R.color.black));

		replaceFragment(new VideoFragment(),VideoFragment.class.getSimpleName());

	}
	private void showImageFragment(String category) {
		lnVideo.setBackgroundResource(R.drawable.greyrounded);
		lnImage.setBackgroundResource(R.drawable.newblack);
		lnGif.setBackgroundResource(R.drawable.greyrounded);

		videotext.setTextColor(getResources().getColor(R.color.black));
		imagetext.setTextColor(getResources().getColor(R.color.white));
		giftext.setTextColor(getResources().getColor(R.color.black));

		replaceFragment(new ImageFragment(),ImageFragment.class.getSimpleName());
	}
	private void showGifFragment(String category) {
		lnVideo.setBackgroundResource(R.drawable.greyrounded);
		lnImage.setBackgroundResource(R.drawable.greyrounded);
		lnGif.setBackgroundResource(R.drawable.newblack);


		videotext.setTextColor(getResources().getColor(R.color.black));
		imagetext.setTextColor(getResources().getColor(R.color.black));
		giftext.setTextColor(getResources().getColor(R.color.white));

		replaceFragment(new GIFFragment(),GIFFragment.class.getSimpleName());

	}

	@Override
	public void onClick(final View v) {
		if (v == lnVideo) {
			showVideoFragment("");
		}
		else if (v == lnImage) {
			showImageFragment("");
		}
		else if (v == lnGif) {
			showGifFragment("");
		}
	}



	/**
	 * If TAG is on the back stack, popBackStackImmediate drops every entry above it and that
	 * fragment comes back; newFragment is then discarded. Only when the tag is neither stacked nor
	 * held by a fragment is a replace committed and pushed under TAG. Example: video, image, gif
	 * gives 3 entries, and tapping video pops back to 1.
	 */
	public void replaceFragment(Fragment newFragment, String TAG) {
		final FragmentManager manager = getSupportFragmentManager();
		if (!manager.popBackStackImmediate(TAG, 0)) {
			if (manager.findFragmentByTag(TAG) == null) {
				final FragmentTransaction ft = manager.beginTransaction();
				ft.replace(R.id.container_body, newFragment, TAG);
				ft.addToBackStack(TAG);
				ft.commit();
			}
		}
	}


	@Override
	public void onBackPressed() {
		Log.e("TAG", "onBackPressed:---> " + getSupportFragmentManager().getBackStackEntryCount());
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			// With one entry, super would only pop the video fragment and leave the container
			// empty, so the activity is finished instead.
			super.onBackPressed();
			finish();

		}else if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
			lnVideo.setBackgroundResource(R.drawable.newblack);
			lnImage.setBackgroundResource(R.drawable.greyrounded);
			lnGif.setBackgroundResource(R.drawable.greyrounded);
			videotext.setTextColor(getResources().getColor(R.color.white));
			imagetext.setTextColor(getResources().getColor(R.color.black));
			giftext.setTextColor(getResources().getColor(R.color.black));
			super.onBackPressed();
		}
		else if (getSupportFragmentManager().getBackStackEntryCount() == 3) {
			// The tab that comes back is the one pushed second, image or GIF.
			boolean gif = GIFFragment.class.getSimpleName().equals(getSupportFragmentManager().getBackStackEntryAt(1).getName());
			lnVideo.setBackgroundResource(R.drawable.greyrounded);
			lnImage.setBackgroundResource(gif ? R.drawable.greyrounded : R.drawable.newblack);
			lnGif.setBackgroundResource(gif ? R.drawable.newblack : R.drawable.greyrounded);
			videotext.setTextColor(getResources().getColor(R.color.black));
			imagetext.setTextColor(getResources().getColor(gif ? R.color.black : R.color.white));
			giftext.setTextColor(getResources().getColor(gif ? R.color.white : R.color.black));
			super.onBackPressed();
		}

		else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
