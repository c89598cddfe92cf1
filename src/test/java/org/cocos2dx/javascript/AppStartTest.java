/*
 * Checks what a first start does. AppActivity becomes the stored instance; the channel SDK, the
 * channel adapter (by class name), the analytics channel and the ad SDK are set up; a reward video
 * is ready; and the privacy prompt opens. Once agreement is stored in the data preferences, a
 * later start opens no prompt and replaces the stored instance.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.midelio.gmcore.GMAdManager;
import com.midelio.gmcore.GMPrivacypolicyTip;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void startInitsTheSdksAndShowsThePrivacyPromptUntilAgreed() {
        AppActivity activity = launch().get();

        assertSame(activity, AppActivity.getInstance());
        assertTrue(logs("VivoUnionSDK").contains("initSdk appId=100000001"));
        assertTrue(logs("gmlog").contains("channel path = com.midelio.vivochannel.GMVivoChannel"));
        assertTrue(logs("gmlog").contains("UMeng Channel Name = GMVIVO"));
        assertTrue(logs("VivoAdManager").contains("init mediaId=a0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5"));
        assertTrue(GMAdManager.getInstance().isRewardVideoReady());
        assertNotNull(opened(activity, GMPrivacypolicyTip.class));

        // Uses commit rather than apply so the flag is written before the next launch reads it.
        activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("agreePrivacypolicy", true).commit();
        AppActivity again = launch().get();
        assertNull(opened(again, GMPrivacypolicyTip.class));
        assertEquals(again, AppActivity.getInstance());
    }
}
