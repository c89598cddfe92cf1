/*
 * Full-screen activity that shows one vivo splash ad for the place id passed in its placeCode
 * extra, and closes itself once the ad is dismissed, fails to load or is clicked. The listener is
 * handed to VivoSplashAd in onCreate, so its callbacks are the only way this screen ends.
 */
package com.midelio.vivoads;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gamagames.vivoads.R;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class GMSplashAd extends Activity {

    private VivoSplashAd vivoSplashAd = null;
    private FrameLayout mSplashContainer;
    /**
     * Dismissed, no-ad and clicked each call finish(), while onADPresent only logs, so the screen
     * stays open while the ad is loading or showing.
     */
    private SplashAdListener listener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            finish();
            Log.d(GMVivoAds.GMTag, "Splash onADDismissed");
        }

        @Override
        public void onNoAD(AdError adError) {
            finish();
            Log.d(GMVivoAds.GMTag, "Splash onNoAD Error = " + adError);
        }

        @Override
        public void onADPresent() {
            Log.d(GMVivoAds.GMTag, "Splash onADPresent");
        }

        @Override
        public void onADClicked() {
            finish();
            Log.d(GMVivoAds.GMTag, "Splash onADClicked");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        //设置全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mSplashContainer = findViewById(R.id.splash_container);
        //广告参数设置
        String posId = getIntent().getStringExtra("placeCode");
        SplashAdParams.Builder builder = new SplashAdParams.Builder(posId);
        builder.setFetchTimeout(3000);
        builder.setAppTitle(getAppName());
        builder.setAppDesc("欢乐游戏,愉悦心情!");

        builder.setSplashOrientation(2);
        vivoSplashAd = new VivoSplashAd(this, listener, builder.build());
        //加载广告
        vivoSplashAd.loadAd();
    }

    /**
     * Looks up the application label resource; any failure, such as a label given as literal text
     * so that labelRes is 0, falls back to the fixed title below.
     */
    private String getAppName(){
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getResources().getString(labelRes);
        } catch (Throwable e) {

        }
        return "gamagames";
    }

}
