/*
 * Checks JavaBridge's device helpers: the copyText custom call, the network type code and
 * vibration. Results are read back from the clipboard, connectivity and vibrator services. The
 * copy reply is read from the script handed to the engine.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.midelio.gmcore.GMTools;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

public class BridgeTest extends AppTestBase {

    @Test
    public void copyTextPutsTheTextOnTheClipboardAndReplies() {
        AppActivity activity = launch().get();
        JavaBridge.customBridgeFunc("copyText", "invite-42");
        // The copy and its reply go through the main looper, so both are checked only after idle.
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The reply carries a fixed data value, not the copied text.
        assertEquals(List.of("bridge_callback('{\"action\":\"custom\",\"data\":\"123\"}')"), scripts());
    }

    @Test
    public void networkTypeIsNoneMobileOrWifi() {
        AppActivity activity = launch().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the type must be 0, not an exception.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, JavaBridge.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, JavaBridge.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, JavaBridge.getNetworkType());
    }

    @Test
    public void vibrateRunsForTheGivenTime() {
        AppActivity activity = launch().get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JavaBridge.vibrate(300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        // GMTools.vibrate uses the time as given, just as the bridge call does.
        GMTools.vibrate(120);
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
        GMTools.shortVibrate(500);
        // shortVibrate does not use the given time: 500 is asked for and a 25 ms vibration
        // results.
        assertEquals(25, shadowOf(vibrator).getMilliseconds());
    }
}
