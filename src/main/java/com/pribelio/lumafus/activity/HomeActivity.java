/*
 * Shows the app's home screen with Start, My Work and privacy buttons, and puts an interstitial ad
 * in front of the first two from whichever ad network the "adsPref" preferences name for each
 * button. onCreate and onResume both call loadInterstitialAd, which reads those preferences and
 * starts loading AdMob, Audience Network or AppLovin ads into fields. onCreate also places a
 * home-screen banner chosen the same way. A tap on Start or My Work first runs checkPermissions;
 * when storage and audio permissions are all held, gotoVideoEditingScreen or gotoMyWorkScreen
 * shows the loaded ad and opens the next screen, otherwise the name field remembers the tap and
 * onRequestPermissionsResult resumes it once every permission is granted. A back press opens an
 * exit dialog with rate, share and leave options.
 */
package com.pribelio.lumafus.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pribelio.lumafus.AdsControl.AdsControlJson;
import com.pribelio.lumafus.R;
import com.pribelio.lumafus.VideoEditor.activities.VideoEditing;
import com.pribelio.lumafus.share.DisplayMetricsHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own click listener; onClick tells the three views apart by comparing references.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions for all three permissions, audio included, not
     * only storage; onRequestPermissionsResult acts only on this code.
     */
    public final int STORAGE_PERMISSION_CODE = 23;
    LinearLayout lnStart, lnMyWork,bannerAdContainer;
    TextView txtPrivacy;
    /**
     * Every ad choice and placement id in this class is read from these preferences; a missing key
     * yields the default string, so no network branch matches and no ad is loaded or shown.
     */
    SharedPreferences adsPref;


    // Admob
    InterstitialAd admobInterstitialAd_strtBtn, admobInterstitialAd_myWorkBtn;


    // Facebook
    com.facebook.ads.InterstitialAd fbInterstitialAd_startBtn, fbInterstitialAd_myWorkBtn;

    // applovin
    AppLovinAd appLovinAd;
    /**
     * appLovinAd and this dialog are shared by both buttons: if both placements name AppLovin,
     * appLovinAd ends up holding whichever ad arrives last, and a failure from either load sets it
     * to null.
     */
    AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs first, ahead of the banner and interstitial loads below that read adsPref.
        AdsControlJson.getJsonValues(this);

        findViews();
        initViews();

        adsPref = HomeActivity.this.getSharedPreferences("adsPref", Context.MODE_PRIVATE);

        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        // Both the banner and the interstitials load here, but onResume repeats only the
        // interstitial load, so one banner is added per activity instance.
        loadBannerAd();
        loadInterstitialAd();

    }

    // placeholder ad that shows nothing and reports itself dismissed at once, so a tap made while
    // the ad is still loading goes on; replaced by the loaded ad once it arrives
    private InterstitialAd createEmptyInterstitialAd() {
        return new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public String getAdUnitId() {
                return null;
            }

            @Override
            public FullScreenContentCallback getFullScreenContentCallback() {
                return null;
            }

            @Override
            public OnPaidEventListener getOnPaidEventListener() {
                return null;
            }

            @Override
            public ResponseInfo getResponseInfo() {
                return null;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
                callback = fullScreenContentCallback;
            }

            @Override
            public void setImmersiveMode(boolean immersiveModeEnabled) {
            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
            }

            @Override
            public void show(Activity activity) {
                // With no callback set, show does nothing; gotoVideoEditingScreen and
                // gotoMyWorkScreen set the callback before calling show, so the placeholder leads
                // straight to the next screen.
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        };
    }

//for load interstitial ad from json
    private void loadInterstitialAd() {
        // if startBtn sharedpref equals admob
        if (adsPref.getString("ShowInterstitialAdOn_StartButton", "").equals("admob")) {
            // initialize admob
            MobileAds.initialize(HomeActivity.this);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The placeholder is assigned before the load starts, so a tap made meanwhile still
            // opens VideoEditing through its dismissed callback; on failure the field becomes null
            // and gotoVideoEditingScreen starts the screen directly.
            admobInterstitialAd_strtBtn = createEmptyInterstitialAd();
            InterstitialAd.load(this, adsPref.getString("AdmobInterstitialPlacementFor_StartButton", ""), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobInterstitialAd_strtBtn = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            admobInterstitialAd_strtBtn = null;
                        }
                    });
            // if startBtn sharedpref equals facebook
        } else if (adsPref.getString("ShowInterstitialAdOn_StartButton", "").equals("facebook")) {
            // initialize facebook
            AudienceNetworkAds.initialize(this);
            fbInterstitialAd_startBtn = new com.facebook.ads.InterstitialAd(this, adsPref.getString("FacebookInterstitialPlacementFor_StartButton", ""));

                InterstitialAdListener  interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
                        // On the Audience Network path, VideoEditing opens here, after the user
                        // closes the ad, not in gotoVideoEditingScreen.
                        startActivity(intent);
                    }

                    // Load errors are ignored; the ad then does not report itself loaded, and
                    // gotoVideoEditingScreen opens the screen without an ad.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback

                    }
                };

                // load ad with the listener attached
            fbInterstitialAd_startBtn.loadAd(
                    fbInterstitialAd_startBtn.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
            // if startBtn sharedpref equals applovin
        } else if (adsPref.getString("ShowInterstitialAdOn_StartButton", "").equals("applovin")) {
            // initialize applovin
            AppLovinSdk.initializeSdk(this);
            // Asks the AppLovin ad service for the next interstitial; the result lands in the
            // shared appLovinAd field, which gotoVideoEditingScreen checks for null.
            AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    appLovinAd = ad;

                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    appLovinAd = null;

                }
            });
            // The dialog is created at once, whether or not an ad arrives; it renders only when
            // showAndRender is handed appLovinAd.
            appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);


        }

        // if mywork sharedpref equals admob
        if (adsPref.getString("ShowInterstitialAdOn_MyWorkButton", "").equals("admob")) {
            // initialize admob
            MobileAds.initialize(HomeActivity.this);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Same placeholder pattern as the Start button, here feeding gotoMyWorkScreen.
            admobInterstitialAd_myWorkBtn = createEmptyInterstitialAd();
            InterstitialAd.load(this, adsPref.getString("AdmobInterstitialPlacementFor_MyWorkButton", ""), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobInterstitialAd_myWorkBtn = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            admobInterstitialAd_myWorkBtn = null;
                        }
                    });
            // if mywork sharedpref equals facebook
        } else if (adsPref.getString("ShowInterstitialAdOn_MyWorkButton", "").equals("facebook")) {
            // initialize fbads
            AudienceNetworkAds.initialize(this);
            fbInterstitialAd_myWorkBtn = new com.facebook.ads.InterstitialAd(this, adsPref.getString("FacebookInterstitialPlacementFor_MyWorkButton", ""));

                InterstitialAdListener   interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Intent intent = new Intent(HomeActivity.this, MyworkActivity.class);
                        // Opens MyworkActivity once the Audience Network ad is closed;
                        // gotoMyWorkScreen itself only calls show.
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback

                    }
                };

                // load ad with the listener attached
            fbInterstitialAd_myWorkBtn.loadAd(
                    fbInterstitialAd_myWorkBtn.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());


            // if mywork sharedpref equals applovin
        } else if (adsPref.getString("ShowInterstitialAdOn_MyWorkButton", "").equals("applovin")) {
            // initialize applovin
            AppLovinSdk.initializeSdk(this);
            // Writes the same appLovinAd field as the Start button branch.
            AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    appLovinAd = ad;

                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                    appLovinAd = null;

                }
            });
            // When both buttons use AppLovin, this replaces the dialog created in the Start button
            // branch.
            appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        }
    }


// this is for the load banner ad from the json set  here

    private void loadBannerAd() {
        /// if sharedpref on HomeScreen equals admob
        if (adsPref.getString("ShowBannerAdOn_HomeScreen", "").equals("admob")) {
            // initialize admob
            MobileAds.initialize(HomeActivity.this);
            // set AdView
            AdView mAdView = new AdView(this);
            // The ad unit id and size are set before loadAd; a missing preference key leaves the
            // unit id as an empty string.
            mAdView.setAdUnitId(adsPref.getString("AdmobBannerPlacement", ""));
            mAdView.setAdSize(AdSize.BANNER);
            // get the id from xml
            bannerAdContainer = findViewById(R.id.bannerAdContainer);
            // The banner view goes into the container before its ad is requested, so it fills in
            // place once loaded.
            bannerAdContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // if sharedpref on HomeScreen equals facebook
        } else if (adsPref.getString("ShowBannerAdOn_HomeScreen", "").equals("facebook")) {
            // initialize facebook
            AudienceNetworkAds.initialize(this);
            // Uses the 50-high banner size and the Facebook placement id from preferences; this
            // AdView loads without a request object.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adsPref.getString("FacebookBannerPlacement", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            // get id from xml
            bannerAdContainer = findViewById(R.id.bannerAdContainer);
            bannerAdContainer.addView(adView);
            adView.loadAd();
		}

    }


    private void findViews() {
        // Must run before initViews, which attaches listeners to these fields; onCreate keeps that
        // order.
        lnStart = findViewById(R.id.start);
        lnMyWork = findViewById(R.id.mywork);
        txtPrivacy = findViewById(R.id.privacy);
    }

    private void initViews() {
        lnStart.setOnClickListener(this);
        lnMyWork.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {


        // Checked with its own if, apart from the Start and My Work chain; only one of the three
        // views can match a given click.
        if (view == txtPrivacy) {
            startActivity(new Intent(HomeActivity.this, PrivacyPolicyScreen.class));
        }
        if (view == lnStart) {
            Random crunchifyRandom = new Random();
            int crunchifyNumber = crunchifyRandom.nextInt(5);
            if (crunchifyNumber == 0) {
                // name is set in both outcomes so that, if permissions are missing,
                // onRequestPermissionsResult knows to resume the Start flow; checkPermissions has
                // just refilled listPermissionsNeeded, which the request turns into an array.
                if (checkPermissions()) {
                    name = "start";
                    gotoVideoEditingScreen();
                } else {
                    name = "start";
                    ActivityCompat.requestPermissions(HomeActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),STORAGE_PERMISSION_CODE);
                }
            } else {
                if (checkPermissions()) {
                    name = "start";
                    gotoVideoEditingScreen();
                } else {
                    name = "start";
                    ActivityCompat.requestPermissions(HomeActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),STORAGE_PERMISSION_CODE);
                }
            }
        } else if (view == lnMyWork) {
            Random crunchifyRandom = new Random();
            int crunchifyNumber = crunchifyRandom.nextInt(5);
            if (crunchifyNumber == 0) {
                // Same flow for My Work, tagged "mycreation" so the permission callback resumes
                // gotoMyWorkScreen.
                if (checkPermissions()) {
                    name = "mycreation";
                    gotoMyWorkScreen();
                } else {
                    name = "mycreation";
                    ActivityCompat.requestPermissions(HomeActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),STORAGE_PERMISSION_CODE);
                }
            } else {
                if (checkPermissions()) {
                    name = "mycreation";
                    gotoMyWorkScreen();
                } else {
                    name = "mycreation";
                    ActivityCompat.requestPermissions(HomeActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),STORAGE_PERMISSION_CODE);
                }
            }
        }

    }
// this is intersitial ad for mywork with shared preferences
    private void gotoMyWorkScreen() {
        // if sharedpref equals admob
        if (adsPref.getString("ShowInterstitialAdOn_MyWorkButton", "none").equals("admob")) {
            // Null only after a failed load; otherwise it holds the real ad or the placeholder,
            // and either one opens MyworkActivity from the dismissed callback.
            if (admobInterstitialAd_myWorkBtn != null) {
                admobInterstitialAd_myWorkBtn.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Intent intent = new Intent(HomeActivity.this, MyworkActivity.class);
                        startActivity(intent);
                    }
                });
                admobInterstitialAd_myWorkBtn.show(HomeActivity.this);
            } else {
                Intent intent = new Intent(HomeActivity.this, MyworkActivity.class);
                startActivity(intent);
            }
            // if sharedpref equals facebook
        } else if (adsPref.getString("ShowInterstitialAdOn_MyWorkButton", "none").equals("facebook")) {
            // The ad is built by loadInterstitialAd under the same preference value; when it is
            // loaded, MyworkActivity opens from its dismissed listener instead of here.
            if (fbInterstitialAd_myWorkBtn.isAdLoaded()) {
                fbInterstitialAd_myWorkBtn.show();
            } else {
                startActivity(new Intent(HomeActivity.this, MyworkActivity.class));
            }
            // if sharedpref equals applovin
        } else if (adsPref.getString("ShowInterstitialAdOn_MyWorkButton", "none").equals("applovin")) {
            if (appLovinAd != null) {
                // The AppLovin dialog is shown and MyworkActivity is started right after, without
                // waiting for the ad to close.
                appLovinInterstitialAdDialog.showAndRender(appLovinAd);
                startActivity(new Intent(HomeActivity.this, MyworkActivity.class));
            } else {
                startActivity(new Intent(HomeActivity.this, MyworkActivity.class));
            }


        } else {
            // Any other value, including the "none" default for a missing key, opens the screen
            // with no ad.
            startActivity(new Intent(HomeActivity.this, MyworkActivity.class));
        }
    }

    // this is the intersitial ad for videoediting screen

    private void gotoVideoEditingScreen() {
        // Same per-network dispatch as gotoMyWorkScreen, leading to VideoEditing.
        if (adsPref.getString("ShowInterstitialAdOn_StartButton", "none").equals("admob")) {

			if (admobInterstitialAd_strtBtn != null) {
				admobInterstitialAd_strtBtn.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
						startActivity(intent);
					}
				});

				admobInterstitialAd_strtBtn.show(HomeActivity.this);

			} else {
				Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
				startActivity(intent);
			}

        } else if (adsPref.getString("ShowInterstitialAdOn_StartButton", "none").equals("facebook")) {
			if (fbInterstitialAd_startBtn.isAdLoaded()) {
				fbInterstitialAd_startBtn.show();
			} else {
				Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
				startActivity(intent);
			}
           

        } else if (adsPref.getString("ShowInterstitialAdOn_StartButton", "none").equals("applovin")) {
            // Here VideoEditing is started before showAndRender is called, the reverse of the
            // order in gotoMyWorkScreen.
            if (appLovinAd != null) {
                Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
                startActivity(intent);
                appLovinInterstitialAdDialog.showAndRender(appLovinAd);
            } else {
                Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
                startActivity(intent);

            }
        } else {
            Intent intent = new Intent(HomeActivity.this, VideoEditing.class);
            startActivity(intent);
        }
    }

    /**
     * Records the last tapped button, "start" or "mycreation", so the permission callback knows
     * which screen to open; while it is empty the callback opens nothing.
     */
    String name = "";
//permission
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private boolean checkPermissions() {
        // Cleared on every call so the list names only permissions missing right now; without
        // this, repeated taps would add the same permission again.
        listPermissionsNeeded.clear();
        int writeExternalStorage;
        int audiodata;
        int readExternalStorage;
        writeExternalStorage = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        readExternalStorage = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        audiodata = ContextCompat.checkSelfPermission(this, RECORD_AUDIO);

        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }

        if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
        }
        if (audiodata != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(RECORD_AUDIO);
        }


        // Returns true only when all three checks passed; for example, if only RECORD_AUDIO is
        // denied, the list holds just that one and the method returns false.
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                // Rechecks the live permission state rather than reading grantResults; the next
                // screen opens only when write, read and audio are all granted, and a partial
                // grant leaves the user here with nothing further done.
                if (!(
                        (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        ||
                        (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        ||
                        (ContextCompat.checkSelfPermission(this, RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                
                )) {
                    if (name.equals("start")) {
                        gotoVideoEditingScreen();

                    }
                    if (name.equals("mycreation")) {
                        gotoMyWorkScreen();

                    }
				}
				break;

        }
    }


	
  @Override
	public void onBackPressed() {
		try {

			Log.e("TAG", "onBackPressed: " );
			// Builds an exit dialog instead of leaving at once; only the "no thanks" option passes
			// the back press on.
			final Dialog dialog = new Dialog(HomeActivity.this);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dlg_exit1);

			
			// Width is 50 less than the value from DisplayMetricsHandler.getScreenWidth, and the
			// height wraps the dialog's content.
			dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, LinearLayout.LayoutParams.WRAP_CONTENT);

			// The back key can cancel the dialog, but a tap outside it cannot.
			dialog.setCancelable(true);

			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

			LinearLayout layout_rate_us = dialog.findViewById(R.id.rateus);

			// in this i'm going to share app
			LinearLayout layout_share_app = dialog.findViewById(R.id.shareapp);

			LinearLayout layout_no_thanks = dialog.findViewById(R.id.nothnks);

			layout_rate_us.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Tries the store app's market scheme first; if no app handles it, the
						// catch opens the same listing as a web page in a browser.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
					}
				}
			});

			layout_share_app.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {

						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
						String shareMessage = "Let me recommend you this application\n\n";
						// The final text is "Video Editor", a blank line, the recommendation and
						// then the store web link, built from a fixed package id rather than
						// getPackageName().
						shareMessage = "Video Editor" + "\n\n" + shareMessage + "https://play.google.com/store/apps/details?id=" + "com.pribelio.lumafus" + "\n\n";
						intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
						startActivity(Intent.createChooser(intent, "choose one"));

						// The dialog closes only after the chooser starts; any exception is caught
						// and ignored, leaving the dialog open.
						dialog.dismiss();

					} catch (Exception anfe) {
					}
				}
			});

			layout_no_thanks.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Calls the superclass back handling directly, skipping this override's
					// dialog, then finishes the activity.
					dialog.cancel();
					HomeActivity.super.onBackPressed();
					finish();
				}
			});

		} catch (Exception e) {
			// Any failure while building the dialog lands here, so the rest of the dialog setup is
			// skipped and the back press goes no further.
			e.getMessage();
		}
	}


@Override
protected void onResume() {
	// Reloads interstitials on every resume, including the first one right after onCreate, so an
	// ad that was already shown is replaced before the next tap; this runs before super.onResume.
	loadInterstitialAd();
	super.onResume();
}
}
