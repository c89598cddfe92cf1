/*
 * Wraps the analytics SDK. InitSDK keeps the activity, reads the app key from the bundled
 * supplierconfig.json and the channel from GMTools, then initialises the SDK for a phone device.
 * The lifecycle and event methods all report against that stored activity, so InitSDK must run
 * first, and GMTools must already hold its activity for the channel lookup.
 */
package com.midelio.gmcore;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GMTjManager {

    static Activity mActivity = null;

    static void InitSDK(Activity activity) {
        mActivity = activity;
        //调用初始化方法
        String id = getAppKey(activity);
        String channel = GMTools.getChannel();


        Log.d("gmlog", "UMeng Channel Name = " +channel);
        UMConfigure.init(activity.getApplication(), id, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    static void onResume() {
        MobclickAgent.onResume(mActivity);
    }

    static void onPause() {
        MobclickAgent.onPause(mActivity);
    }

    private static String getAppKey(Activity activity) {
        StringBuilder builder = new StringBuilder();
        // Reads through mActivity, not the parameter, so it relies on InitSDK having stored the
        // activity first.
        try (InputStream inputStream = mActivity.getAssets().open("supplierconfig.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = "";
            // readLine drops the line breaks, which JSON parsing does not need.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = builder.toString();
        // An unreadable or empty asset gives an empty key rather than an exception.
        if (json.length() == 0) {
            return "";
        }
        String id = "";
        try {
            // The path is supplier.tj.umengAppkey; each level is read with getString and parsed
            // again, and a missing key prints the error and returns "".
            id = new JSONObject(new JSONObject(new JSONObject(json).getString("supplier")).getString("tj")).getString("umengAppkey");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return id;
    }

    public static void TjEvent(String eventID) {
        MobclickAgent.onEvent(mActivity, eventID);
    }

    public static void TjEvent(String eventID, String label) {
        MobclickAgent.onEvent(mActivity, eventID, label);
    }

    public static void TjEvent(String eventID, Map<String, String> data) {
        MobclickAgent.onEvent(mActivity, eventID, data);
    }
}
