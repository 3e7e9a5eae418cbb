/*
 * Downloads an ad-settings JSON document with Volley and copies seventeen string fields from it
 * into the private "adsPref" SharedPreferences. getJsonValues only enqueues one GET request and
 * returns at once, so the stored values change later, on Volley's response callback. The response
 * listener stops the queue and reads the object at AdsControl[0].AdsControlSetting. The error
 * listener only stops the queue, so values saved by an earlier run stay in place.
 */
package com.pribelio.lumafus.AdsControl;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsControlJson {
    /**
     * Works from any Context, since both the preferences file and the queue are opened from it.
     * The anonymous listeners capture adsPref and requestQueue and hold them until the request
     * finishes.
     */
    public static void getJsonValues(final Context context) {
        SharedPreferences adsPref = context.getSharedPreferences("adsPref", Context.MODE_PRIVATE);

        // Each call builds its own request queue, stopped once its one request is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // The lumafus.ads_url system property, when set, replaces the built-in endpoint.
        String url = System.getProperty("lumafus.ads_url", "https://ads-config.example/lu.json");

        // Fetch the ad settings and store them in the "adsPref" preferences.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Stopping first means the queue is shut down even if the parsing below throws.
                requestQueue.stop();
                try {
                    // The expected shape is {"AdsControl":[{"AdsControlSetting":{...}}]}; only the
                    // first array element is read, and any further elements are ignored.
                    JSONArray jsonArray = response.getJSONArray("AdsControl");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    jsonObject = jsonObject.getJSONObject("AdsControlSetting");

                    // All seventeen puts are staged in one editor, and getString on a missing key
                    // throws before apply is reached, so an incomplete settings object writes none
                    // of the values. Each value is stored as a String, so readers of flags or
                    // click counts must parse it themselves.
                    SharedPreferences.Editor adsPrefEditor = adsPref.edit();
                    adsPrefEditor.putString("FacebookBannerPlacement", jsonObject.getString("FacebookBannerPlacement"));
                    adsPrefEditor.putString("FacebookInterstitialPlacementFor_StartButton", jsonObject.getString("FacebookInterstitialPlacementFor_StartButton"));
                    adsPrefEditor.putString("FacebookInterstitialPlacementFor_VideoEditingPage", jsonObject.getString("FacebookInterstitialPlacementFor_VideoEditingPage"));
                    adsPrefEditor.putString("FacebookInterstitialPlacementFor_MyWorkButton", jsonObject.getString("FacebookInterstitialPlacementFor_MyWorkButton"));
                    adsPrefEditor.putString("FacebookNativePlacement", jsonObject.getString("FacebookNativePlacement"));
                    adsPrefEditor.putString("AdmobBannerPlacement", jsonObject.getString("AdmobBannerPlacement"));
                    adsPrefEditor.putString("AdmobInterstitialPlacementFor_StartButton", jsonObject.getString("AdmobInterstitialPlacementFor_StartButton"));
                    adsPrefEditor.putString("AdmobInterstitialPlacementFor_MyWorkButton", jsonObject.getString("AdmobInterstitialPlacementFor_MyWorkButton"));
                    adsPrefEditor.putString("AdmobInterstitialPlacementFor_VideoEditingPage", jsonObject.getString("AdmobInterstitialPlacementFor_VideoEditingPage"));
                    adsPrefEditor.putString("AdmobNativePlacement", jsonObject.getString("AdmobNativePlacement"));
                    adsPrefEditor.putString("ShowBannerAdOn_HomeScreen", jsonObject.getString("ShowBannerAdOn_HomeScreen"));
                    adsPrefEditor.putString("ShowBannerAdOn_MyWorkScreen", jsonObject.getString("ShowBannerAdOn_MyWorkScreen"));
                    adsPrefEditor.putString("ShowNativeAd", jsonObject.getString("ShowNativeAd"));
                    adsPrefEditor.putString("ShowInterstitialAdOn_StartButton", jsonObject.getString("ShowInterstitialAdOn_StartButton"));
                    adsPrefEditor.putString("ShowInterstitialAdOn_MyWorkButton", jsonObject.getString("ShowInterstitialAdOn_MyWorkButton"));
                    adsPrefEditor.putString("ShowInterstitialAdOn_VideoEditingPage", jsonObject.getString("ShowInterstitialAdOn_VideoEditingPage"));
                    adsPrefEditor.putString("ShowInterstitialAdOn_EditOptionsPage_after_Clicks", jsonObject.getString("ShowInterstitialAdOn_EditOptionsPage_after_Clicks"));
                    adsPrefEditor.apply();
                    adsPrefEditor.commit();


                } catch (JSONException e) {
                    // A malformed or incomplete response is only printed; there is no retry, and
                    // the old preferences are kept.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
            }
        });


        // Adding the request starts it, and Volley delivers both callbacks on the main thread.
        requestQueue.add(objectRequest);
    }
}
