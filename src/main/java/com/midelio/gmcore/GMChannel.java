/*
 * Loads one channel adapter at runtime and forwards lifecycle calls to it, in the same way
 * GMAdManager loads ads. initSDK maps the channel prefix from GMTools.getChannel to a class name,
 * instantiates it reflectively as a GMBaseChannel and initializes it. exitGame and onDestory then
 * forward to that instance with the stored Activity. Until initSDK succeeds, both do nothing.
 */
package com.midelio.gmcore;

import android.app.Activity;
import android.util.Log;

public class GMChannel {

    /**
     * Stored by initSDK and passed to gameExit and onDestory; it is null until initSDK runs.
     */
    public static Activity mActivity = null;

    private GMBaseChannel baseChannel = null;

    private static GMChannel mSingleton = null;

    private GMChannel() {

    }


    public static GMChannel getInstance() {
        if (mSingleton == null) {
            synchronized (GMChannel.class) {
                if (mSingleton == null) {
                    mSingleton = new GMChannel();
                }
            }
        }
        return mSingleton;
    }

    public void initSDK(Activity activity) {
        mActivity = activity;

        String classPath = getClassPath();
        Log.d("gmlog","channel path = " + classPath);
        if (classPath.length() > 0) {
            try{
                // A failed lookup or construction is swallowed and leaves baseChannel as it was,
                // so the only trace is the null log below.
                Class baseChannelClass =  getClass().getClassLoader().loadClass(classPath);
                baseChannel =  (GMBaseChannel)baseChannelClass.newInstance();
            } catch(Exception ex) {
                //没有找到
            }
        }

        if(baseChannel != null) {
            // Passes the argument rather than mActivity; both are the same object at this point.
            baseChannel.initSDK(activity);
        } else {
            Log.d("gmlog", "baseChannel = null;");
        }
    }

    public void exitGame() {
        // Unlike the ad manager's calls, these are not wrapped in try, so an adapter exception
        // reaches the caller.
        if(baseChannel != null) {
            baseChannel.gameExit(mActivity);
        }
    }

    public void onDestory() {
        if(baseChannel != null) {
            baseChannel.onDestory(mActivity);
        }
    }

    /**
     * Same prefix-table shape as GMAdManager.getClassPath but naming channel classes; an empty
     * result skips loading entirely.
     */
    private String getClassPath() {
        String classPath = "";
        String channel = GMTools.getChannel();
        if (channel.startsWith("GMOPPO"))
        {
            classPath = "com.midelio.oppochannel.GMOppoChannel";
        } else if(channel.startsWith("GMVIVO")) {
            classPath = "com.midelio.vivochannel.GMVivoChannel";
        } else if(channel.startsWith("GMXIAOMI")) {
            classPath = "com.midelio.xiaomichannel.GMXiaomiChannel";
        } else if(channel.startsWith("GMJGAME")) {
            classPath = "com.midelio.jgamechannel.GMJGameChannel";
        } else if(channel.startsWith("GM233")) {
            classPath = "com.midelio.m233ads.GM233Channel";
        } else if(channel.startsWith("GM4399")) {
            classPath = "com.midelio.gm4399ads.GM4399Channel";
        } else if(channel.startsWith("GMMEIZU")) {
            classPath = "com.midelio.meizuchannel.GMMeizuChannel";
        } else if(channel.startsWith("GM360")) {
            classPath = "com.midelio.360channel.GM360Channel";
        } else if(channel.startsWith("GMTRANSSION")) {
            classPath = "com.midelio.transsionads.GMTranssionChannel";
        } else if(channel.startsWith("GMTAP")) {
            classPath = "com.midelio.csjads.GMCSJChannel";
        } else if(channel.startsWith("GMHYKB")) {
            classPath = "com.midelio.csjads.GMCSJChannel";
        } else if(channel.startsWith("GMMMY")) {
            classPath = "com.midelio.csjads.GMCSJChannel";
        }
        return classPath;
    }

}
