package com.midelio.vivoads;

import android.app.Activity;

import com.midelio.gmcore.GMInterCallback;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Full-screen video ad. loadAd only records the activity and clears the ready flag; only onAdReady
 * sets it.
 */
public class GMFullScreenAd {
    private Activity mActivity = null;
    private boolean isLoadSuccess = false;
    private GMInterCallback gmIntersAction = null;
    private UnifiedVivoInterstitialAd mVivoInterstitialAd = null;

    public void loadAd(final Activity activity) {
        mActivity = activity;
        isLoadSuccess = false;
    }

    /**
     * loadAd resets the flag, so this is true only if onAdReady fires after that reset.
     */
    public boolean isAdReady() {
        if (!isLoadSuccess) {
            loadAd(mActivity);
        }
        return isLoadSuccess;
    }

    public void openAd(GMInterCallback callback) {
        gmIntersAction = callback;
        if (isLoadSuccess && mActivity != null) {
            mVivoInterstitialAd.showVideoAd(mActivity);
            mVivoInterstitialAd.setMediaListener(mediaListener);
        } else {
            // When nothing is ready the caller gets onClose at once, so game flow continues
            // without an ad.
            callback.onClose();
        }
    }

    private UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            isLoadSuccess = true;
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            isLoadSuccess = false;
        }

        @Override
        public void onAdClick() {
            if (gmIntersAction != null) {
                gmIntersAction.onClick();
            }
        }

        @Override
        public void onAdShow() {
            if (gmIntersAction != null) {
                // onShowComplete comes from here and again from onVideoCompletion, so callbacks
                // may see it twice.
                gmIntersAction.onShowComplete();
            }
        }

        @Override
        public void onAdClose() {
            if (gmIntersAction != null) {
                gmIntersAction.onClose();
            }
        }
    };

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
