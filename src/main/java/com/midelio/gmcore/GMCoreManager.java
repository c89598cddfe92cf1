/*
 * Static entry point the host Activity calls at startup and on lifecycle events, fanning each call
 * out to the channel, GMTjManager and ad managers. Init must run first: it stores the Activity
 * that RequestPermissions uses. It then initializes tools, channel, GMTjManager and ads in that
 * order. Finally it launches the privacy prompt Activity whenever the saved agreePrivacypolicy
 * flag is not true.
 */
package com.midelio.gmcore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

public class GMCoreManager {
    /**
     * Null until Init runs, and RequestPermissions dereferences it, so Init is a precondition.
     */
    static Activity mActivity = null;

    public static void Init(Activity activity) {
        mActivity = activity;
        //初始化工具
        GMTools.logAppInfos(activity);
        //初始化渠道
        GMChannel.getInstance().initSDK(activity);
        //在应用启动时就初始化
        GMTjManager.InitSDK(activity);
        //广告
        GMAdManager.getInstance().initAdSdk(activity);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing key defaults to false, so the prompt is launched on every Init until true has
        // been stored under agreePrivacypolicy.
        if(false == sharedPreferences.getBoolean("agreePrivacypolicy", false)) {
            Intent intent = new Intent();
            intent.setClass(activity,GMPrivacypolicyTip.class);
            Configuration mConfiguration = activity.getResources().getConfiguration();
            int ori = mConfiguration.orientation; //获取屏幕方向
            // Any orientation other than portrait, including undefined, takes the else branch.
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                intent.putExtra("screenOrientation","portrait");
            } else {
                intent.putExtra("screenOrientation","00000000");
            }
            activity.startActivity(intent);
            // Zero for both animations shows the prompt with no transition.
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void RequestPermissions() {
        boolean hasPhoneStatePermission = false;
        boolean hasStoragePermission = false;
        //Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPhoneStatePermission = (mActivity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
            hasStoragePermission = (mActivity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            // Requests both permissions together if either one is missing, including the one
            // already granted.
            if(!hasPhoneStatePermission || !hasStoragePermission) {
                String[] mPermissionList = new String[]{
                        Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // The answer arrives in the Activity's onRequestPermissionsResult;
                // OnRequestPermissionsResult below forwards it without checking this code.
                mActivity.requestPermissions(mPermissionList, 3201);
            }
        }
    }

    public static void OnRequestPermissionsResult(Activity activity, int requestCode) {
        GMAdManager.getInstance().onRequestPermissionsResult(activity, requestCode);
    }

    public static void ExitGame(Activity activity) {
        //退出游戏
        GMChannel.getInstance().exitGame();
    }

    /**
     * Both OnResume and OnPause notify ads before GMTjManager.
     */
    public  static  void OnResume() {
        GMAdManager.getInstance().onResume();
        GMTjManager.onResume();
    }

    public  static  void OnPause() {
        GMAdManager.getInstance().onPause();
        GMTjManager.onPause();
    }

    public  static  void OnDestroy(){
        //退出游戏
        GMChannel.getInstance().onDestory();

    }
}
