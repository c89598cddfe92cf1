/*
 * Maps the GMBaseChannel hooks onto the vivo SDK. Init and destroy are empty, since
 * GMApplication.onCreate already initializes the SDK, so only gameExit calls vivo.
 */
package com.midelio.vivochannel;

import android.app.Activity;

import com.midelio.gmcore.GMBaseChannel;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GMVivoChannel extends GMBaseChannel
{

    @Override
    public void initSDK(Activity activity) {
    }

    @Override
    public void onDestory(Activity activity) {

    }

    @Override
    public void gameExit(final Activity activity) {
        // The SDK shows its own exit prompt: confirming finishes the activity, and cancelling
        // leaves the game running.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                activity.finish();
            }

            @Override
            public void onExitCancel() {
            }
        });

    }
}
