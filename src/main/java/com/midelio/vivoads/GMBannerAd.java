/*
 * Shows a refreshing banner ad in a container laid over the activity. loadAd only stores the
 * activity. openAd then tears down any previous banner, reads the banner id from
 * supplierconfig.json, starts a request and, on first use, inflates a portrait or landscape layout
 * holding the container. The container stays hidden until the listener receives a view while
 * isOpening is set. closeAd, or the SDK's own close, destroys the ad and clears the container for
 * reuse.
 */
package com.midelio.vivoads;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gamagames.vivoads.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GMBannerAd {
    private Activity mActivity = null;
    private UnifiedVivoBannerAd mBannerAd = null;
    private ViewGroup mBannerContainer = null;
    private View bannerView = null;

    /**
     * Set by openAd and onAdShow, cleared by closeAd and onAdFailed; onAdReady drops views that
     * arrive while it is false.
     */
    private boolean isOpening = false;

    /**
     * Must be called before openAd, which reads the assets and adds views through this activity.
     */
    public void loadAd(final Activity activity) {
        mActivity = activity;
    }

    public void openAd() {
        // Destroys any banner still loaded, so that two ads never feed the same container.
        closeAd();
        isOpening = true;
        StringBuilder builder = new StringBuilder();
        try (InputStream inputStream = mActivity.getAssets().open("supplierconfig.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = builder.toString();
        // A missing or empty config returns before the container is created, leaving nothing
        // shown.
        if (json.length() == 0) {
            return;
        }

        try {
            String supplier = new JSONObject(json).getString("supplier");
            String vivo = new JSONObject(supplier).getString("vivo");
            String id = new JSONObject(vivo).getString("bannerId");
            // The SDK reloads the banner every 15 seconds.
            AdParams adParams = new AdParams.Builder(id)
                    .setRefreshIntervalSeconds(15)
                    .build();

            mBannerAd = new UnifiedVivoBannerAd(mActivity, adParams, listener);
            mBannerAd.loadAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The container is inflated once and reused by every later open; closeAd hides and empties
        // it but never removes it.
        if (mBannerContainer == null) {
            //横屏加载布局
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.banner_ph_layout, null);
                // addContentView lays the banner layout over the activity's existing content
                // instead of replacing it.
                mActivity.addContentView(viewGroup, lp1);
                mBannerContainer = viewGroup.findViewById(R.id.banner);
            }
            //竖屏加载布局
            else {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.banner_layout, null);
                mActivity.addContentView(viewGroup, lp1);


                mBannerContainer = viewGroup.findViewById(R.id.banner);
            }

        }

        // Kept hidden until onAdReady fills it, so an empty container is never shown.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
        });


    }


    public void closeAd() {
        isOpening = false;
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
            // Clearing bannerView also makes an onAdReady runnable that is still queued return
            // without adding a view.
            bannerView = null;
        }
        if (mBannerContainer != null) {
            mBannerContainer.setVisibility(View.INVISIBLE);
            mBannerContainer.removeAllViews();
        }
    }

    private UnifiedVivoBannerAdListener listener = new UnifiedVivoBannerAdListener() {

        @Override
        public void onAdReady(View v) {
            if (v == null) {
                return;
            }
            if (isOpening) {
                bannerView = v;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because the SDK callback thread is not guaranteed
                        // to be it. A closeAd before this runs has dropped the view.
                        if (bannerView == null) {
                            return;
                        }
                        mBannerContainer.setVisibility(View.VISIBLE);
                        mBannerContainer.removeAllViews();
                        mBannerContainer.addView(bannerView);
                    }
                });
            }
        }

        @Override
        public void onAdShow() {
            isOpening = true;
            Log.d("gmlog", " on bannner Show");
        }

        @Override
        public void onAdClose() {
            // A close from the SDK goes through closeAd, so the ad is destroyed and the next
            // openAd starts afresh.
            closeAd();
            Log.d("gmlog", "bannner onAdClose");

        }

        @Override
        public void onAdClick() {
            Log.d("gmlog", "bannner onAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            // Clearing the flag stops any later ready callback from this request from being shown.
            isOpening = false;
            if (mBannerContainer != null) {
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
            Log.d("gmlog", "bannner onAdFailed Error = " + error.getMsg());
        }
    };
}
