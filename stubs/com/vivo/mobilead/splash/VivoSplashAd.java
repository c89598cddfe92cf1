/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

/** A splash that loads presents, then is dismissed. */
public class VivoSplashAd {
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        Log.d("VivoAd", "load splash " + mParams.getPositionId());
        VivoAdManager.post(new Runnable() {
            @Override
            public void run() {
                String error = VivoAdManager.getInstance().loadError(mParams.getPositionId());
                if (error != null) {
                    mListener.onNoAD(new AdError(error));
                    return;
                }
                mListener.onADPresent();
                mListener.onADDismissed();
            }
        });
    }
}
