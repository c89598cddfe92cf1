/*
 * Covers the privacy prompt and the policy page. Agreeing stores the choice in the data
 * preferences, closes the prompt and asks the game activity for phone-state and storage
 * permissions under request code 3201; the permission result then makes the ad adapter load again.
 * Declining stores false and keeps the prompt open, and its text link opens the policy page. That
 * page follows the caller's orientation, hides its spinner at full progress, and lets back step
 * through web history before closing.
 */
package com.midelio.gmcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppTestBase;
import org.cocos2dx.javascript.JavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

public class PrivacyTest extends AppTestBase {

    /**
     * The same preferences file that the prompt writes its choice into and that the start reads to
     * decide whether to show the prompt.
     */
    private static SharedPreferences data(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    @Test
    public void agreeStoresTheChoiceClosesAndAsksForPermissions() {
        AppActivity app = launch().get();
        // The prompt is built from the intent the game activity started it with, so extras set by
        // the opener reach it.
        GMPrivacypolicyTip tip = Robolectric.buildActivity(GMPrivacypolicyTip.class, opened(app, GMPrivacypolicyTip.class)).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tip.getRequestedOrientation());

        tip.findViewById(R.id.agreenBtn).performClick();
        assertTrue(data(tip).getBoolean("agreePrivacypolicy", false));
        assertTrue(tip.isFinishing());
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        // The request is made on the game activity, not on the prompt, which is already finishing.
        assertEquals(3201, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void permissionResultMakesTheAdAdapterLoadAgain() {
        // The first ad loads fail while the ad SDK has no media id; it has one again by the result.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).create().get();
        VivoAdManager.getInstance().init(app.getApplication(), "");
        idle();
        // The media id is set only after the start's loads have run, so the two loads counted
        // below can only come from the permission result.
        VivoAdManager.getInstance().init(app.getApplication(), "a0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5");
        int loads = logs("VivoAd").size();
        app.onRequestPermissionsResult(3201, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {0});
        // Exactly two new loads, one for each placement; containsAll on the two new entries
        // accepts them in either order.
        assertEquals(loads + 2, logs("VivoAd").size());
        assertTrue(logs("VivoAd").subList(loads, loads + 2).containsAll(List.of("load 1000000000000004", "load 1000000000000003")));
    }

    @Test
    public void disagreeStoresFalseShowsTheToastAndStays() {
        AppActivity app = launch().get();
        GMPrivacypolicyTip tip = Robolectric.buildActivity(GMPrivacypolicyTip.class, opened(app, GMPrivacypolicyTip.class)).setup().get();
        tip.findViewById(R.id.disagreenBtn).performClick();
        // The default of true shows that false was actually written, not merely left unset.
        assertFalse(data(tip).getBoolean("agreePrivacypolicy", true));
        assertEquals("您需要同意用户协议,才能开始游戏哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(tip.isFinishing());

        TextView text = tip.findViewById(R.id.tv1);
        // The first clickable span must cover the bracketed policy title, and clicking it must
        // start the policy page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.getText().subSequence(
                ((Spanned) text.getText()).getSpanStart(links[0]), ((Spanned) text.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        // The prompt runs portrait, so it asks the policy page for portrait.
        assertEquals("portrait", opened(app, GMPrivacyActivity.class).getStringExtra("screenOrientation"));
    }

    /**
     * Takes intents from the game activity's started-activity queue until it reaches the policy
     * page, then builds the page from that intent.
     */
    private GMPrivacyActivity policyPage(AppActivity app) {
        return Robolectric.buildActivity(GMPrivacyActivity.class, opened(app, GMPrivacyActivity.class)).setup().get();
    }

    @Test
    public void policyPageLoadsStepsBackAndCloses() {
        AppActivity app = launch().get();
        JavaBridge.openUserPrivacy();
        GMPrivacyActivity page = policyPage(app);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("https://h5.studio.example/Privacy.html", shadowWeb.getLastLoadedUrl());

        View spinner = page.findViewById(R.id.spin_kit);
        // The spinner stays visible below 100 percent, and at 100 it is hidden rather than
        // removed.
        shadowWeb.getWebChromeClient().onProgressChanged(web, 50);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, spinner.getVisibility());

        shadowWeb.setCanGoBack(true);
        // Back steps the web view back while it has history, and finishes the page only once there
        // is none.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWeb.setCanGoBack(false);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        // Both bridge calls open the same page; this one checks the on-screen back button instead
        // of the back key.
        JavaBridge.openPrivacyPolicy();
        GMPrivacyActivity again = policyPage(app);
        again.findViewById(R.id.back_btn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void policyPageKeepsALandscapeCaller() {
        AppActivity app = launch().get();
        JavaBridge.openPrivacyPolicy();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, policyPage(app).getRequestedOrientation());
    }
}
