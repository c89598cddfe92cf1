/*
 * Keeps one full-screen video ad loaded and reports its life to a GMInterCallback. isLoading and
 * isLoadSuccess track the request: loadAd refuses to start while one is in flight, and isAdReady
 * starts a load whenever no ad is ready. openAd shows a ready ad or reports a close at once, and
 * every close starts the next load. Two listeners feed the callback: one for ad events, and one
 * for video playback that is attached at show time.
 */
package com.midelio.vivoads;

import android.app.Activity;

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

/**
 * Full-screen video ad. Each loadAd reads the config and requests a new video ad; the ready flag is
 * cleared there and only onAdReady sets it.
 */
public class GMFullScreenAd {
    private Activity mActivity = null;
    private boolean isLoadSuccess = false;
    private boolean isLoading = false;
    /**
     * Callback of the latest openAd; later ad and video events go to it.
     */
    private GMInterCallback gmIntersAction = null;
    private UnifiedVivoInterstitialAd mVivoInterstitialAd = null;

    public void loadAd(final Activity activity) {
        // A load in flight is kept, so that its onAdReady marks the ad that it loaded.
        if (isLoading) {
            return;
        }
        // Keeps the latest activity, which isAdReady and onAdClose reuse for their own loads.
        mActivity = activity;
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
        // With no config no request starts and isLoading stays false, as it does after a
        // JSONException, so each later isAdReady rereads the asset and tries again.
        if (json.length() == 0) {
            return;
        }

        try {
            // Ad id comes from supplier.vivo.fullScreenId.
            String supplier = new JSONObject(json).getString("supplier");
            String vivo = new JSONObject(supplier).getString("vivo");
            String id = new JSONObject(vivo).getString("fullScreenId");

            AdParams adParams = new AdParams.Builder(id)
                    .build();

            mVivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, listener, adParams);
            // Set before the request, so a failure or ready callback fired during loadVideoAd is
            // not overwritten afterwards.
            isLoading = true;
            mVivoInterstitialAd.loadVideoAd();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a load unless one is loaded or in flight; true only once onAdReady has fired.
     */
    public boolean isAdReady() {
        if (!isLoadSuccess) {
            loadAd(mActivity);
        }
        return isLoadSuccess;
    }

    public void openAd(GMInterCallback callback) {
        gmIntersAction = callback;
        // mActivity is still null only if loadAd never ran, which also means no ad object exists.
        if (isLoadSuccess && mActivity != null) {
            mVivoInterstitialAd.showVideoAd(mActivity);
            // The video listener is attached only after showVideoAd, for the ad being shown.
            mVivoInterstitialAd.setMediaListener(mediaListener);
        } else {
            // Without a ready ad the caller still gets onClose, so a caller waiting on the close
            // always resumes.
            callback.onClose();
        }
    }

    private UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            isLoading = false;
            // Stays true after the ad is shown, until onAdClose's loadAd clears it.
            isLoadSuccess = true;
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            isLoading = false;
            isLoadSuccess = false;
        }

        @Override
        public void onAdClick() {
            if (gmIntersAction != null) {
                gmIntersAction.onClick();
            }
        }

        // onShowComplete also fires from onVideoCompletion, so the callback can hear it when the
        // ad shows and again when the video ends.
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
            // Loads the next video so a shown ad is not shown twice.
            loadAd(mActivity);
        }
    };

    /**
     * Playback events for the ad being shown; start, pause and play are ignored.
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
            // Playback errors reach the callback as the error message only.
            if (gmIntersAction != null) {
                gmIntersAction.onError(error.getMsg());
            }
        }

        @Override
        public void onVideoPlay() {

        }


    };
}
