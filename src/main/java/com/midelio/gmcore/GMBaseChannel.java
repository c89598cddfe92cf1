package com.midelio.gmcore;

import android.app.Activity;

/**
 * Contract that each channel's login and exit adapter implements. GMChannel creates subclasses by
 * reflection through the no-argument constructor, so one must stay public.
 */
public abstract class GMBaseChannel {
    public GMBaseChannel() {

    }

    public abstract void initSDK(Activity activity);

    public abstract void gameExit(Activity activity);

    public abstract void onDestory(Activity activity);
}
