/*
 * Drives the ad flows through JavaBridge and GMAdManager and reads the results from the
 * bridge_callback scripts handed to the engine. It covers the portrait-only splash and a banner
 * that appears only after its timer and stops when closed. It also covers interstitial, reward and
 * full-screen ads that report on close and then load again, and the fallbacks when the channel has
 * no ad adapter.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.midelio.gmcore.GMAdManager;
import com.midelio.gmcore.GMInterCallback;
import com.midelio.gmcore.GMRewardCallback;
import com.midelio.vivoads.GMSplashAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AdTest extends AppTestBase {

    /**
     * What the game receives when a reward video closes after being watched, and when an open ends
     * with a close and no reward.
     */
    private static final String VIDEO_SUCCESS = "bridge_callback('{\"action\":\"ad\",\"data\":\"video_success\"}')";
    private static final String VIDEO_CLOSE = "bridge_callback('{\"action\":\"ad\",\"data\":\"video_close\"}')";

    @Test
    public void portraitStartShowsTheSplashUntilDismissed() {
        Intent intent = opened(launch().get(), GMSplashAd.class);
        // The splash receives its placement id as an extra.
        assertEquals("1000000000000001", intent.getStringExtra("placeCode"));

        GMSplashAd splash = Robolectric.buildActivity(GMSplashAd.class, intent).setup().get();
        // Idling lets the ad report that it is presenting and then dismiss, which finishes the
        // splash.
        idle();
        assertTrue(logs("gmlog").contains("Splash onADPresent"));
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeStartOpensNoSplash() {
        // In landscape the start never opens the splash activity.
        assertNull(opened(launch().get(), GMSplashAd.class));
    }

    @Test
    public void bannerShowsAfterTheTimerAndCloses() {
        AppActivity activity = launch().get();
        JavaBridge.openAd("banner");
        JavaBridge.closeAd("banner");
        // 41 seconds passes the 40-second banner delay shown below, so a timer left running by the
        // close would have added the banner by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertNull("a closed banner's timer is stopped", activity.findViewById(com.gamagames.vivoads.R.id.banner));

        JavaBridge.openAd("banner");
        // At 39 seconds nothing is shown yet; the 40th second brings the banner in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertNull(activity.findViewById(com.gamagames.vivoads.R.id.banner));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup banner = activity.findViewById(com.gamagames.vivoads.R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        JavaBridge.closeAd("banner");
        idle();
        // Closing hides and empties the banner container but leaves it in the layout.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialReportsSuccessWhenClosed() {
        launch();
        assertTrue(JavaBridge.isAdReady("interstitialAd"));
        JavaBridge.openAd("interstitialAd");
        idle();
        assertEquals(List.of("bridge_callback('{\"action\":\"ad\",\"data\":\"interstitialAd_success\"}')"), scripts());
    }

    @Test
    public void videoWatchedToTheEndRewardsAndOneNotYetReloadedCloses() {
        launch();
        assertTrue(JavaBridge.isAdReady("video"));
        JavaBridge.openAd("video");
        // The game asks again before the next video has loaded.
        new Handler(Looper.getMainLooper()).post(() -> JavaBridge.openAd("video"));
        idle();
        assertEquals(List.of(VIDEO_SUCCESS, VIDEO_CLOSE), scripts());
        assertTrue(JavaBridge.isAdReady("video"));
    }

    @Test
    public void adAskedForWhileTheNextLoadsShowsOnceLoaded() {
        launch();
        Handler main = new Handler(Looper.getMainLooper());
        for (String ad : List.of("video", "interstitialAd")) {
            JavaBridge.openAd(ad);
            // After that close the next ad is loading; the game polls readiness and opens it.
            main.post(() -> {
                // Posted from inside the first post, so the open runs one looper turn after the
                // readiness check.
                main.post(() -> JavaBridge.openAd(ad));
                // Each ad type therefore yields two successes below, the second from an open made
                // while its replacement was still loading.
                JavaBridge.isAdReady(ad);
            });
            idle();
        }
        String interstitial = "bridge_callback('{\"action\":\"ad\",\"data\":\"interstitialAd_success\"}')";
        assertEquals(List.of(VIDEO_SUCCESS, VIDEO_SUCCESS, interstitial, interstitial), scripts());
    }

    /**
     * Records each interstitial event as a short word in call order, so tests can check both which
     * events came and which came last.
     */
    private static class Recorder implements GMInterCallback {
        final List<String> events = new ArrayList<>();

        public void onClose() { events.add("close"); }
        public void onClick() { events.add("click"); }
        public void onSkipVideo() { events.add("skip"); }
        public void onShowComplete() { events.add("show"); }
        public void onClickDislike(String dislikeMsg) { events.add("dislike"); }
        public void onError(String msg) { events.add("error " + msg); }
    }

    @Test
    public void fullScreenVideoShowsAndClosesEachTimeItIsOpened() {
        launch();
        for (int i = 0; i < 2; i++) {
            // Readiness must return after each close, because the second round opens again.
            assertTrue(GMAdManager.getInstance().isFullScreenAd());
            Recorder recorder = new Recorder();
            GMAdManager.getInstance().openFullScreenAd(recorder);
            idle();
            assertTrue(recorder.events.contains("show"));
            // Only a show and a final close are required; any other events between them do not
            // fail the test.
            assertEquals("close", recorder.events.get(recorder.events.size() - 1));
        }
    }

    @Test
    public void withNoAdAdapterNothingIsReadyAndOpenCallsCloseAtOnce() {
        // A channel name with no matching adapter leaves GMAdManager without an ad implementation.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("channel", "GMNOSUCH");
        launch();
        assertFalse(JavaBridge.isAdReady("video"));
        assertFalse(JavaBridge.isAdReady("interstitialAd"));
        assertFalse(GMAdManager.getInstance().isFullScreenAd());

        Recorder recorder = new Recorder();
        GMAdManager.getInstance().openInterstitialAd(recorder);
        final List<Boolean> rewarded = new ArrayList<>();
        GMAdManager.getInstance().openRewardVideo(new GMRewardCallback() {
            public void onVideoShowComplete() { }
            public void onVideoClose(boolean isSuccess) { rewarded.add(isSuccess); }
            public void onVideoError(String msg) { }
            public void onVideoClick() { }
        });
        // With no adapter, each open answers synchronously without idling: the interstitial with a
        // close, and the reward video with a close and no reward.
        assertEquals(List.of("close"), recorder.events);
        assertEquals(List.of(false), rewarded);
    }
}
