package com.midelio.vivoads;

import android.app.Activity;
import android.util.Log;

import com.midelio.gmcore.GMRewardCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one vivo reward video ad. Every close and every refused open starts a fresh load unless one
 * is already in flight, so the next show uses a newly loaded ad.
 */
public class GMRewardVideoAd 
{
    private Activity mActivity = null;
    private boolean isGiveReward = false;
    private boolean isLoadSuccess = false;
    private boolean isLoading = false;

    private GMRewardCallback gmRewardVideoAction = null;

    private UnifiedVivoRewardVideoAd rewardVideoAd = null;
    private UnifiedVivoRewardVideoAdListener listener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            isLoading = false;
            isLoadSuccess = true;
            Log.d(GMVivoAds.GMTag, "RewardVideo onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            isLoading = false;
            isLoadSuccess = false;
            Log.d(GMVivoAds.GMTag, "RewardVideo onAdFailed Error = " + vivoAdError);
        }

        @Override
        public void onAdClick() {
            Log.d(GMVivoAds.GMTag, "RewardVideo onAdClick");

            if (gmRewardVideoAction != null)
            {
                gmRewardVideoAction.onVideoClick();
            }

        }

        @Override
        public void onAdShow() {
            Log.d(GMVivoAds.GMTag, "RewardVideo onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(GMVivoAds.GMTag, "RewardVideo onAdClose");

            // Only a close after completion or a video error pays out, because only those set
            // isGiveReward; an earlier close reports false. Clearing the flag stops a later close
            // from paying twice.
            if (gmRewardVideoAction != null)
            {
                gmRewardVideoAction.onVideoClose(isGiveReward);
                isGiveReward = false;
            }

            // Reloads with the activity from the last loadAd so that isAdReady can turn true
            // again.
            loadAd(mActivity);

        }
    };

    private MediaListener mediaListener = new MediaListener() {
        
        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPlay() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            isGiveReward = true;
            if (gmRewardVideoAction != null)
            {
                gmRewardVideoAction.onVideoError(vivoAdError.getMsg() + "");
            }
        }

        @Override
        public void onVideoCompletion() {
            isGiveReward = true;
        }
    };

    public void loadAd(Activity activity)
    {
        // A load in flight is kept, so that its onAdReady marks the ad that it loaded.
        if (isLoading)
        {
            return;
        }

        // Both flags restart here; isLoadSuccess stays false until onAdReady fires for this new
        // request.
        mActivity = activity;
        isGiveReward = false;
        isLoadSuccess = false;

        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream inputStream = mActivity.getAssets().open("supplierconfig.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            String line = "";
            while((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonData = stringBuilder.toString();
        // A missing or empty asset ends the load here, leaving rewardVideoAd as it was and
        // isLoadSuccess false.
        if (jsonData.length() == 0) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(jsonData);
            // Each level is read with getString and parsed again, so a missing "supplier", "vivo"
            // or "rewardVideoId" throws JSONException and no request is made.
            String vname = obj.getString("supplier");
            JSONObject jo_supplier = new JSONObject(vname);
            vname = jo_supplier.getString("vivo");
            JSONObject jo_vivo = new JSONObject(vname);
            vname = jo_vivo.getString("rewardVideoId");
            AdParams.Builder builder = new AdParams.Builder(vname);
            rewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), listener);
            rewardVideoAd.setMediaListener(mediaListener);
            isLoading = true;
            rewardVideoAd.loadAd();    // 获取广告数据
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This call has a side effect: when nothing is loaded or loading it starts a new load, and it returns
     * true only after onAdReady has run.
     */
    public boolean isAdReady()
    {
        if (!isLoadSuccess)
        {
            loadAd(mActivity);
        }

        return isLoadSuccess;
    }

    public void openAd(GMRewardCallback action)
    {
        gmRewardVideoAction = action;
        // When not ready, the callback gets onVideoClose(false) at once and a reload begins;
        // action must not be null.
        if (!isLoadSuccess || mActivity == null)
        {
            gmRewardVideoAction.onVideoClose(false);
            loadAd(mActivity);
            return ;
        }

        // Cleared before showing so that only this playback can earn the reward.
        isGiveReward = false;
        rewardVideoAd.showAd(mActivity);
    }

}
