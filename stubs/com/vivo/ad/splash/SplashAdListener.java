/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();
}
