/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.ad.model;

public class AdError {
    private final String mMsg;

    public AdError(String msg) {
        mMsg = msg;
    }

    @Override
    public String toString() {
        return mMsg;
    }
}
