/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoAd;

public class UnifiedVivoInterstitialAd extends UnifiedVivoAd {
    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        super(params, listener);
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        show(false);
    }

    public void showVideoAd(Activity activity) {
        show(true);
    }
}
