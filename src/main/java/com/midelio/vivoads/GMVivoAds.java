/*
 * Connects the GMBaseAds interface to the vivo SDK. initAdSDK must run first: it reads the vivo
 * mediaID from the config, initialises VivoAdManager, launches the splash, and creates and loads
 * each ad wrapper. The open methods first run checkAd, then post the show to the wrapper on the UI
 * thread of the activity saved by initAdSDK. The ready queries delegate to the wrappers.
 */
package com.midelio.vivoads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.midelio.gmcore.GMBaseAds;
import com.midelio.gmcore.GMInterCallback;
import com.midelio.gmcore.GMRewardCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vivo implementation of GMBaseAds. It reads ids from assets/supplierconfig.json, starts the SDK,
 * opens the splash and creates the reward, interstitial, full-screen and banner wrappers once.
 */
public class GMVivoAds extends GMBaseAds {
    /**
     * Shared log tag; the splash activity and the reward wrapper also log under it.
     */
    public static final String GMTag = "gmlog";

    /**
     * Set only by initAdSDK; closeBanner and the open methods post to this activity's UI thread,
     * not to the activity they are given.
     */
    private Activity mActivity = null;
    private GMRewardVideoAd gmRewardVideoAd = null;
    private GMInterstitialAd gmInterstitialAd = null;
    private GMFullScreenAd gmFullScreenAd = null;
    private GMBannerAd gmBannerAd = null;

    @Override
    public void initAdSDK(Activity activity) {

        mActivity = activity;

        // If the asset cannot be read, jsonData stays empty and the JSONObject constructor below
        // throws, so SDK init and the splash are skipped while the wrappers are still created.
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream inputStream = activity.getAssets().open("supplierconfig.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            String line = "";
            while((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonData = stringBuilder.toString();
        try {
            JSONObject obj = new JSONObject(jsonData);
            // Each level is fetched with getString and parsed again, so supplier and vivo may be
            // either nested objects or strings holding JSON.
            String vname = obj.getString("supplier");
            JSONObject jo_supplier = new JSONObject(vname);
            vname = jo_supplier.getString("vivo");
            JSONObject jo_vivo = new JSONObject(vname);
            vname = jo_vivo.getString("mediaID");

            VivoAdManager.getInstance().init(activity.getApplication(), vname);
            VOpenLog.setEnableLog(true);
            Log.d(GMTag, "广告SDK初始化成功 开始预加载广告");

            // The splash opens only after SDK init succeeds, because both sit in the same try.
            openSplash(activity);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The null checks mean a repeated initAdSDK keeps the existing wrappers, though it still
        // re-runs SDK init and opens the splash again.
        if (gmRewardVideoAd == null)
        {
            gmRewardVideoAd = new GMRewardVideoAd();
            gmRewardVideoAd.loadAd(activity);
        }

        if (gmInterstitialAd == null)
        {
            gmInterstitialAd = new GMInterstitialAd();
            gmInterstitialAd.loadAd(activity);
        }

        if (gmFullScreenAd == null)
        {
            gmFullScreenAd = new GMFullScreenAd();
            gmFullScreenAd.loadAd(activity);
        }

        if (gmBannerAd == null)
        {
            gmBannerAd = new GMBannerAd();
            gmBannerAd.loadAd(activity);
        }
    }

    /**
     * Called for its side effect, since both results are dropped: the reward wrapper's isAdReady
     * starts a new load when none has succeeded and none is in flight.
     */
    @Override
    public void checkAd()
    {
        if (gmRewardVideoAd != null)
        {
            gmRewardVideoAd.isAdReady();
        }

        if (gmInterstitialAd != null)
        {
            gmInterstitialAd.isAdReady();
        }
    }

    @Override
    public void openSplash(Activity activity) {
        // Landscape screens get no splash; only the orientation at the moment of the call is
        // checked.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            Log.d(GMTag, "横屏游戏 不支持开屏广告");
            return ;
        }

        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream inputStream = activity.getAssets().open("supplierconfig.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            String line = "";
            while((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonData = stringBuilder.toString();
        // An unreadable asset ends the call here rather than in the JSON parse.
        if (jsonData.length() == 0)
            return ;

        try {
            JSONObject obj = new JSONObject(jsonData);
            String vname = obj.getString("supplier");
            JSONObject jo_supplier = new JSONObject(vname);
            vname = jo_supplier.getString("vivo");
            JSONObject jo_vivo = new JSONObject(vname);
            vname = jo_vivo.getString("splashId");

            Intent intent = new Intent(activity, GMSplashAd.class);
            intent.putExtra("placeCode", vname);
            activity.startActivity(intent);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void openBanner(Activity activity) {
        checkAd();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // gmBannerAd is used without a null check, so initAdSDK must already have run.
                gmBannerAd.openAd();
            }
        });
    }

    @Override
    public void closeBanner() {
        if (gmBannerAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gmBannerAd.closeAd();
                }
            });
        }
    }

    @Override
    public boolean isRewardVideoReady() {
        // May start a reward load as a side effect, so polling this keeps a load going.
        if (gmRewardVideoAd != null)
            return gmRewardVideoAd.isAdReady();
        return false;
    }

    @Override
    public void openRewardVideo(Activity activity, GMRewardCallback gmRewardCallback) {
        // checkAd may begin a reward load just before the show; if the ad is still not ready,
        // openAd reports onVideoClose(false) and skips its own reload because that load is in
        // flight.
        checkAd();
        if (gmRewardVideoAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gmRewardVideoAd.openAd(gmRewardCallback);
                }
            });
        } else {
            // Without a wrapper, the callback is told at once, on the calling thread.
            gmRewardCallback.onVideoError("激励视频对象为null");
        }
    }

    @Override
    public boolean isFullscreenReady() {
        if (gmFullScreenAd != null)
            return gmFullScreenAd.isAdReady();
        return false;
    }

    @Override
    public void openFullscreenAd(Activity activity, GMInterCallback listener) {
        // checkAd never touches the full-screen wrapper; it only prompts the reward and
        // interstitial ones.
        checkAd();
        if (gmFullScreenAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gmFullScreenAd.openAd(listener);
                }
            });
        } else {
            listener.onError("全屏视频对象为null");
        }
    }

    @Override
    public boolean isInterstitialReady() {
        if (gmInterstitialAd != null)
            return gmInterstitialAd.isAdReady();
        return false;
    }

    @Override
    public void openInterstitial(Activity activity, GMInterCallback gmInterCallback) {
        checkAd();
        if (gmInterstitialAd != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gmInterstitialAd.openAd(gmInterCallback);
                }
            });
        } else {
            gmInterCallback.onError("插屏对象为null");
        }
    }

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void openNative(Activity activity, float height) {

    }

    @Override
    public void closeNative() {

    }

}
