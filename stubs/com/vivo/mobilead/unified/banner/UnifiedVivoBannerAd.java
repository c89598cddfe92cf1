/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/** The ready view is a plain placeholder: a dark bar with a light word on it. */
public class UnifiedVivoBannerAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoBannerAdListener mListener;
    private boolean mDestroyed = false;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        Log.d("VivoAd", "load banner " + mParams.getPositionId());
        VivoAdManager.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                String error = VivoAdManager.getInstance().loadError(mParams.getPositionId());
                if (error != null) {
                    mListener.onAdFailed(new VivoAdError(error));
                    return;
                }
                TextView view = new TextView(mActivity);
                view.setText("AD");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
                view.setHeight((int) (50 * mActivity.getResources().getDisplayMetrics().density));
                mListener.onAdReady(view);
                mListener.onAdShow();
            }
        });
    }

    /**
     * Only sets a flag that drops a load answer still pending; a view already passed to onAdReady
     * is neither removed nor released, unlike vivo's SDK, which frees the banner.
     */
    public void destroy() {
        mDestroyed = true;
    }
}
