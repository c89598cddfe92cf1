/* Stand-in for vivo's union SDK, a channel and sign-in service not rebuilt here. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class VivoUnionSDK {

    /**
     * Only logs the app id and ignores isDebug; vivo's union SDK initialises its service here.
     */
    public static void initSdk(Context context, String appId, boolean isDebug) {
        Log.d("VivoUnionSDK", "initSdk appId=" + appId);
    }

    /** An exit dialog whose confirm and cancel answer the callback. */
    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
