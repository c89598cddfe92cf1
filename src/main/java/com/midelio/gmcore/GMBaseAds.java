/*
 * Contract that each ad-network adapter implements so GMAdManager can drive it without
 * compile-time knowledge of the network. GMAdManager creates subclasses with Class.newInstance, so
 * each needs an accessible no-argument constructor. initAdSDK is called first. The other methods
 * receive the Activity that was stored at that point.
 */
package com.midelio.gmcore;

import android.app.Activity;

public abstract class GMBaseAds {
  public GMBaseAds() {

  }
  /***
   * 初始化广告SDK
   * @param activity
   */
  public abstract void initAdSDK(Activity activity);

  /***
   * 检查软件授权情况
   */
  public abstract void checkAd();

  /***
   * onResume
   */
  public abstract void onResume();

  /***
   * onPause
   */
  public abstract void onPause();

  /***
   * 开屏广告
   * @param activity
   */
  public abstract void openSplash(Activity activity);

  /***
   * Banner 广告
   * @param activity
   */
  public abstract void openBanner(Activity activity);
  public abstract void closeBanner();

  /***
   * 信息流广告
   * @param tp
   */
  public abstract void openNative(Activity activity, float tp);
  public abstract void closeNative();

  /***
   * 插屏广告
   * @return
   */
  public abstract boolean isInterstitialReady();

  public abstract void openInterstitial(Activity activity,GMInterCallback gmInterCallback);

  /***
   * 激励视频
   * @return
   */
  public abstract boolean isRewardVideoReady();
  public abstract void openRewardVideo(Activity activity, GMRewardCallback gmRewardCallback);

  /***
   * 全屏视频
   * @return
   */
  public abstract boolean isFullscreenReady();

  public abstract void openFullscreenAd(Activity activity, GMInterCallback gmInterCallback);
}
