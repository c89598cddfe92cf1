/* Stand-in for vivo's ad SDK, an ad service not rebuilt here: ads load and show from their input alone. */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VivoAdManager {
    private static final VivoAdManager sInstance = new VivoAdManager();
    private String mMediaId = null;

    public static VivoAdManager getInstance() {
        return sInstance;
    }

    public void init(Application application, String mediaId) {
        mMediaId = mediaId;
        Log.d("VivoAdManager", "init mediaId=" + mediaId);
    }

    /** Null when an ad of this position can load, else the reason why not. */
    public String loadError(String posId) {
        if (mMediaId == null || mMediaId.isEmpty()) {
            return "ad SDK not initialised";
        }
        if (posId == null || posId.isEmpty()) {
            return "empty position id";
        }
        return null;
    }

    /** The SDK answers on the main looper. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
