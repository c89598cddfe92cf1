/*
 * Static entry points that the Cocos JavaScript side calls for clipboard, ads, vibration, privacy
 * pages and network status. They reach Android services through the AppActivity singleton and ads
 * through the GMAdManager singleton. Results that come later, from a clipboard copy or an ad
 * closing, go back to the script as a JSON string passed to the global bridge_callback, always
 * through runOnGLThread because the JavaScript engine runs on the GL thread. Synchronous queries
 * such as isAdReady and getNetworkType return their value directly.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.midelio.gmcore.GMAdManager;
import com.midelio.gmcore.GMInterCallback;
import com.midelio.gmcore.GMRewardCallback;
import com.midelio.gmcore.GMTools;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaBridge {
    /**
     * Dispatches on action, and unknown actions as well as "test" do nothing. action must not be
     * null, because switching on a null String throws NullPointerException.
     */
    public static void customBridgeFunc (String action, String data) {
        Log.d("gmlog", "customBridgeFunc action: " + action + " data: " + data);
        switch (action) {
            case "copyText":
                // data becomes the clipboard text under the label "text". The copy happens on the
                // calling thread, before the script is notified.
                ClipboardManager clipboard = (ClipboardManager) AppActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", data));
                AppActivity.getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String res = "{\"action\":\"custom\",\"data\":\"" + "123" + "\"}";
                        // The JSON uses only double quotes, so it fits inside the single-quoted
                        // JavaScript argument, giving
                        // bridge_callback('{"action":"custom","data":"123"}').
                        String evalStr = "bridge_callback('" + res + "')";
                        Cocos2dxJavascriptJavaBridge.evalString(evalStr);
                    }
                });
                break;
            case "test":

                break;
        }
    }

    /**
     * Opens the ad named by adStr, which is "banner", "interstitialAd" or "video"; any other name
     * only logs.
     */
    public static void openAd(String adStr) {
        Log.d("gmlog", "openAd " + adStr);
        switch (adStr) {

            case "banner":
                GMAdManager.getInstance().openBanner();
                break;
            case "interstitialAd":
                // The ready check starts a load when none is ready.
                GMAdManager.getInstance().isInterstitialAdReady();
                // Only onClose reports back, sending interstitialAd_success to the script. The
                // other callbacks are empty, so an error produces no script callback.
                GMAdManager.getInstance().openInterstitialAd(new GMInterCallback() {
                    @Override
                    public void onClose() {
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String evalStr = "bridge_callback('" + "{\"action\":\"ad\",\"data\":\"interstitialAd_success\"}" + "')";
                                Cocos2dxJavascriptJavaBridge.evalString(evalStr);
                            }
                        });
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onSkipVideo() {
                    }

                    @Override
                    public void onShowComplete() {
                    }

                    @Override
                    public void onClickDislike(String dislikeMsg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
                break;
            case "video":
                //获取视频广告是否加载成功
                GMAdManager.getInstance().isRewardVideoReady();

                GMAdManager.getInstance().openRewardVideo(new GMRewardCallback() {

                    @Override
                    public void onVideoShowComplete() {
                    }

                    @Override
                    public void onVideoClose(final boolean isSuccess) {
                        // isSuccess is final so the Runnable can capture it. true sends
                        // video_success and false sends video_close.
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("aaaaaaaaaaa result", isSuccess + "");
                                String res;
                                if(isSuccess) {
                                    res = "{\"action\":\"ad\",\"data\":\"" + "video_success" + "\"}";
                                }else {
                                    res = "{\"action\":\"ad\",\"data\":\"" + "video_close" + "\"}";
                                }

                                String evalStr = "bridge_callback('" + res + "')";
                                Cocos2dxJavascriptJavaBridge.evalString(evalStr);
                            }
                        });
                    }

                    @Override
                    public void onVideoError(String msg) {
                    }

                    @Override
                    public void onVideoClick() {
                    }
                });

                break;
        }
    }

    /**
     * Only logs the requested rectangle; this method shows no native ad.
     */
    public static void openNativeAd(float x , float y , float width , float height) {
        Log.d("gmlog", "openNativeAd ");
        Log.d("gmlog", "top:" + x + " bottom:" + y + " left:" + width + " right:" + height);
    }

    /**
     * "banner" hides the banner through the ad manager, while "nativeAd" and any other name do
     * nothing.
     */
    public static void closeAd(String adStr) {
        Log.d("gmlog", "closeAd " + adStr);
        switch (adStr) {
            case "banner":
                GMAdManager.getInstance().closeBanner();
                break;

            case "nativeAd":
                break;
        }
    }

    /**
     * Asks the ad manager for "video" and "interstitialAd"; every other ad type reports true.
     */
    public static boolean isAdReady(String adStr) {
        Log.d("gmlog", "isAdReady " + adStr);
        switch (adStr) {
            case "video":
                return GMAdManager.getInstance().isRewardVideoReady();
            case "interstitialAd":
                return GMAdManager.getInstance().isInterstitialAdReady();
        }
        return true;
    }

    /**
     * Vibrates once for durationMs at the device's default strength, and does nothing when the
     * hardware has no vibrator. VibrationEffect needs API level 26 or later.
     */
    public static void vibrate(int durationMs) {
        Log.d("gmlog", "vibrate " + durationMs);
        Vibrator vibrator = (Vibrator)AppActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(durationMs,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public static void openUserPrivacy() {
        Log.d("gmlog", "openUserPrivacy ");
        //隐私协议
        GMTools.openPrivacy();
    }

    /**
     * Opens the same page as openUserPrivacy, without the log line.
     */
    public static void openPrivacyPolicy() {
        GMTools.openPrivacy();
    }

    /**
     * Returns 0 when there is no usable network, 1 for connected mobile data, 2 for connected
     * Wi-Fi, and -1 for anything else, such as a network that is available but still connecting,
     * or an Ethernet link.
     */
    public static int getNetworkType () {
        Log.d("gmlog", "getNetworkType ");
        ConnectivityManager connectivityManager = (ConnectivityManager)AppActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means offline, so this check must come before any call on
        // activeNetInfo.
        if(activeNetInfo == null || !activeNetInfo.isAvailable()) {
            return 0;
        }
        if(activeNetInfo.getState()== NetworkInfo.State.CONNECTED && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }
        if (activeNetInfo.getState()== NetworkInfo.State.CONNECTED && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 2;
        }
        return -1;
    }

}
