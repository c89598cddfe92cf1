/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    private final String mMsg;

    public VivoAdError(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return mMsg;
    }
}
