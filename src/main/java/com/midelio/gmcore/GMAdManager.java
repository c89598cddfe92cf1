/*
 * Routes every ad request from the game to one ad-network adapter chosen at runtime. initAdSdk
 * reads the build channel through GMTools.getChannel and maps its prefix to a class name in
 * getClassPath. It loads that class reflectively as a GMBaseAds, calls its initAdSDK and keeps it
 * in baseAds, which every later call goes through. Each forwarding method does nothing when no
 * adapter is loaded and swallows adapter exceptions. So until initAdSdk succeeds, every query
 * returns false and every show call reports closed straight to its callback.
 */
package com.midelio.gmcore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.TimerTask;

public class GMAdManager {

    /**
     * Set only by initAdSdk and reused by every adapter call that needs an Activity, so a
     * recreated Activity is not seen until initAdSdk runs again.
     */
    public static Activity mActivity = null;

    /**
     * Delays the banner in openBanner; closeBanner stops it after closing the banner.
     */
    private GMTimer bannerTimer = new GMTimer();
    /**
     * Stays null if the channel maps to no class or loading fails, which turns every public method
     * below into a no-op or a false or closed result.
     */
    private GMBaseAds baseAds = null;

    private static GMAdManager mSingleton = null;

    private GMAdManager() {

    }

    /**
     * Re-runs the adapter's checkAd once permissions are answered; requestCode is not examined, so
     * any permission result triggers it.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode) {

        if (baseAds != null) {
            //授权后
            try {
                baseAds.checkAd();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Creates the single instance on first call; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static GMAdManager getInstance() {
        if (mSingleton == null) {
            synchronized (GMAdManager.class) {
                if (mSingleton == null) {
                    mSingleton = new GMAdManager();
                }
            }
        }
        return mSingleton;
    }

    public void initAdSdk(Activity activity) {
        mActivity = activity;

        String classPath = getClassPath();
        // An empty path means the channel matched no known prefix; baseAds then keeps whatever
        // value it already had.
        if (classPath.length() > 0) {
            try{
                // Loads through this class's own loader, so the adapter must be packaged in the
                // same app. A missing class, no accessible no-arg constructor, or a class that is
                // not a GMBaseAds is caught and leaves baseAds unchanged.
                Class baseAdsClass =  getClass().getClassLoader().loadClass(classPath);
                baseAds =  (GMBaseAds)baseAdsClass.newInstance();
            } catch(Exception ex) {
                //没有找到
            }
        } else {
            Log.d("gmlog", "ad path = null;没有找到广告对应的路径");
            Log.d("gmlog", "渠道配置错误,请检查build.gradle channel名称填写是否有误！支持名称:GMTAP、GMHYKB、GMVIVO、GMOPPO、GMJGAME、GMGOOGLE、GMXIAOMI、GMMEIZU、GM360、GM233、GM4399、GMTRANSSION、GMMMY");

        }

        if(baseAds != null) {
            // Not wrapped in try, so an exception thrown by the adapter's initialization reaches
            // the caller, GMCoreManager.Init.
            baseAds.initAdSDK(mActivity);
        } else {
            Log.d("gmlog", "baseAds = null 没有找到对应的广告");
        }
    }

    public void onResume() {
        if(baseAds != null) {
            try{
                baseAds.onResume();
            } catch (Exception e) {

            }
        }
    }

    public void onPause() {
        if(baseAds != null) {
            try{
                baseAds.onPause();
            } catch (Exception e) {

            }
        }
    }

    public void openSplash() {
        if(baseAds != null) {
            try{
                baseAds.openSplash(mActivity);
            } catch (Exception e) {

            }
        }
    }

    public void openBanner() {
        if(baseAds != null) {
            // The banner is opened from the timer task, 40 seconds later, rather than directly.
            bannerTimer.startTimer(40 * 1000, new TimerTask() {
                @Override
                public void run() {
                    try{
                        // baseAds and mActivity are read when the task fires, not when openBanner
                        // was called.
                        baseAds.openBanner(mActivity);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    public void closeBanner() {
        if(baseAds != null) {
            try{
                baseAds.closeBanner();
                // stopTimer runs only if closeBanner returns normally; if the adapter throws, a
                // pending delayed open can still fire.
                bannerTimer.stopTimer();
            } catch (Exception e) {

            }
        }
    }

    public void openNativeAd(float tp) {
        if(baseAds != null) {
            try{
                baseAds.openNative(mActivity,tp);
            } catch (Exception e) {

            }
        }
    }

    public void closeNativeAd() {
        if(baseAds != null) {
            try{
                baseAds.closeNative();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns false both when no adapter is loaded and when the adapter throws, so callers cannot
     * tell not ready from unavailable.
     */
    public boolean isRewardVideoReady() {
        if(baseAds != null) {
            try {
                return baseAds.isRewardVideoReady();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * The callback hears onVideoClose(false) directly when the video cannot be attempted, because
     * there is no adapter or opening threw. Otherwise reporting is left to the adapter. The
     * callback must be non-null for these fallback paths.
     */
    public void openRewardVideo(GMRewardCallback gmRewardCallback) {
        if(baseAds != null) {
            try{
                baseAds.openRewardVideo(mActivity,gmRewardCallback);
            } catch (Exception e) {
                gmRewardCallback.onVideoClose(false);

            }
        } else {
            gmRewardCallback.onVideoClose(false);
        }
    }

    /***
     * 插屏
     * @return
     */
    public boolean isInterstitialAdReady() {
        if(baseAds != null) {
            try {
                return baseAds.isInterstitialReady();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }


    /**
     * Same fallback as openRewardVideo: onClose is called directly when there is no adapter or
     * opening throws.
     */
    public void openInterstitialAd(GMInterCallback gmInterCallback) {
        if(baseAds != null) {
            try{
                baseAds.openInterstitial(mActivity,gmInterCallback);
            } catch (Exception e) {
                gmInterCallback.onClose();

            }
        } else {
            gmInterCallback.onClose();
        }
    }

    /***
     * 全屏
     * @return
     */
    public boolean isFullScreenAd() {
        if(baseAds != null) {
            try {
                return baseAds.isFullscreenReady();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Same as openInterstitialAd, but for the full-screen slot, and it reuses GMInterCallback.
     */
    public void openFullScreenAd(GMInterCallback gmInterCallback) {
        if(baseAds != null) {
            try{
                baseAds.openFullscreenAd(mActivity,gmInterCallback);
            } catch (Exception e) {
                gmInterCallback.onClose();

            }
        } else {
            gmInterCallback.onClose();
        }
    }

    /***
     * 获取包名
     * @param context
     * @return
     */
    private String getPackageName(Context context) {
        // Looks the package up again through PackageManager; on any failure it prints the trace
        // and returns null.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.packageName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getClassPath() {
        String classPath = "";
        String channel = GMTools.getChannel();
        // Matching is by prefix, so channel names with suffixes map to the same adapter. The last
        // three branches share one adapter class, and an unmatched channel yields the empty string
        // that initAdSdk treats as not configured.
        if (channel.startsWith("GMOPPO"))
        {
            classPath = "com.midelio.oppoads.GMOppoAds";
        } else if(channel.startsWith("GMVIVO")) {
            classPath = "com.midelio.vivoads.GMVivoAds";
        } else if(channel.startsWith("GMXIAOMI")) {
            classPath = "com.midelio.xiaomiads.GMXiaomiAds";
        }  else if(channel.startsWith("GMJGAME")) {
            classPath = "com.midelio.jgameads.GMAliAds";
        } else if(channel.startsWith("GM233")) {
            classPath = "com.midelio.m233ads.GM233Ads";
        } else if(channel.startsWith("GM4399")) {
            classPath = "com.midelio.gm4399ads.GM4399AdManager";
        }  else if(channel.startsWith("GMMEIZU")) {
            classPath = "com.midelio.meizuads.GMMeizuAds";
        } else if(channel.startsWith("GM360")) {
            classPath = "com.midelio.m360ads.GM360Ads";
        } else if(channel.startsWith("GMTRANSSION")) {
            classPath = "com.midelio.transsionads.GMTranssionAds";
        } else if(channel.startsWith("GMTAP")) {
            classPath = "com.midelio.csjads.GMcsjAds";
        } else if(channel.startsWith("GMHYKB")) {
            classPath = "com.midelio.csjads.GMcsjAds";
        } else if(channel.startsWith("GMMMY")) {
            classPath = "com.midelio.csjads.GMcsjAds";
        }

        return classPath;
    }
}
