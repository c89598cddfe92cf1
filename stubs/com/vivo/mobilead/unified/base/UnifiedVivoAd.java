/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.unified.base;

import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** A loaded ad shows once, as if watched to the end, then has to be loaded again. */
public class UnifiedVivoAd {
    private final AdParams mParams;
    private final UnifiedAdListener mListener;
    private MediaListener mMediaListener = null;
    private boolean mReady = false;

    protected UnifiedVivoAd(AdParams params, UnifiedAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    public void loadAd() {
        Log.d("VivoAd", "load " + mParams.getPositionId());
        VivoAdManager.post(new Runnable() {
            @Override
            public void run() {
                String error = VivoAdManager.getInstance().loadError(mParams.getPositionId());
                mReady = error == null;
                if (mReady) {
                    mListener.onAdReady();
                } else {
                    mListener.onAdFailed(new VivoAdError(error));
                }
            }
        });
    }

    protected void show(final boolean video) {
        if (!mReady) {
            Log.d("VivoAd", "show refused, not loaded: " + mParams.getPositionId());
            return;
        }
        mReady = false;
        VivoAdManager.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow();
                if (video && mMediaListener != null) {
                    mMediaListener.onVideoStart();
                    mMediaListener.onVideoCompletion();
                }
                mListener.onAdClose();
            }
        });
    }
}
