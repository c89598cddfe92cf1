/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.UnifiedAdListener;

public interface UnifiedVivoInterstitialAdListener extends UnifiedAdListener {
}
