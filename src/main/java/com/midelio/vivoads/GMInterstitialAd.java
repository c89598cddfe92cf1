/*
 * Keeps one interstitial ad loaded from the interstitialId config entry and reports its life to a
 * GMInterCallback. loadAd reads supplierconfig.json and starts a request unless one is in flight,
 * and the listener sets the ready flag when the ad arrives. isAdReady retries loads, openAd shows
 * a ready ad or reports a close at once, and each close starts the next load. A media listener,
 * attached at show time, forwards video completion and errors.
 */
package com.midelio.vivoads;

import android.app.Activity;
import android.util.Log;

import com.midelio.gmcore.GMInterCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GMInterstitialAd {
    private Activity mActivity = null;
    private boolean isLoadSuccess = false;
    private boolean isLoading = false;
    /**
     * Callback of the latest openAd; ad and video events after it go to this object.
     */
    private GMInterCallback gmIntersAction = null;
    private UnifiedVivoInterstitialAd mVivoInterstitialAd = null;

    public void loadAd(final Activity activity) {
        // A load in flight is kept, so that its onAdReady marks the ad that it loaded.
        if (isLoading) {
            return;
        }
        mActivity = activity;
        // Cleared on every new request, so a shown ad stops counting as ready once the next load
        // begins.
        isLoadSuccess = false;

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
        // No config means no request and isLoading stays false, so the next isAdReady rereads the
        // asset.
        if (json.length() == 0) {
            return;
        }

        try {
            String supplier = new JSONObject(json).getString("supplier");
            String vivo = new JSONObject(supplier).getString("vivo");
            // The path is supplier.vivo.interstitialId; a missing key throws JSONException, which
            // is printed and leaves no request running.
            String id = new JSONObject(vivo).getString("interstitialId");

            AdParams adParams = new AdParams.Builder(id)
                    .build();

            mVivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, listener, adParams);
            // Set before the request, so a callback fired inside loadAd is not overwritten
            // afterwards.
            isLoading = true;
            mVivoInterstitialAd.loadAd(); // 请求广告数据
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isAdReady() {
        if (!isLoadSuccess) {
            // A failed or missing load is retried here, one in flight is awaited. This call returns
            // the flag as loadAd left it.
            loadAd(mActivity);
        }
        return isLoadSuccess;
    }

    public void openAd(GMInterCallback callback) {
        gmIntersAction = callback;
        // mActivity is null only if loadAd never ran, in which case no ad object exists either.
        if (isLoadSuccess && mActivity != null) {
            mVivoInterstitialAd.showAd(); // 展示广告
            mVivoInterstitialAd.setMediaListener(mediaListener);
        } else {
            // Without a ready ad the caller still gets onClose, so code waiting on the close
            // always resumes.
            callback.onClose();
        }
    }

    private UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() { // 广告加载成功，可在此回调后进行广告展示

            isLoading = false;
            // Stays true after the ad is shown, until onAdClose's loadAd clears it.
            isLoadSuccess = true;
            Log.d("gmlog", "插屏加载成功");

        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d("gmlog", "插屏加载失败Error = " + error.getMsg());
            isLoading = false;
            isLoadSuccess = false;
        }

        @Override
        public void onAdClick() {
            if (gmIntersAction != null) {
                gmIntersAction.onClick();
            }
        }

        // onVideoCompletion also calls onShowComplete, so a video creative can report it when
        // shown and again at its end.
        @Override
        public void onAdShow() {
            if (gmIntersAction != null) {
                gmIntersAction.onShowComplete();
            }
        }

        @Override
        public void onAdClose() {
            if (gmIntersAction != null) {
                gmIntersAction.onClose();
            }
            // Starts the next request after every close, so the shown ad is not offered again; a
            // load still in flight makes this return at once.
            loadAd(mActivity);
        }
    };

    /**
     * Playback events for the shown ad; start, pause and play are ignored.
     */
    private MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoCompletion() {
            if (gmIntersAction != null) {
                gmIntersAction.onShowComplete();
            }
        }

        @Override
        public void onVideoError(VivoAdError error) {
            if (gmIntersAction != null) {
                gmIntersAction.onError(error.getMsg());
            }
        }

        @Override
        public void onVideoPlay() {

        }


    };
}
