/*
 * Checks GMTools' app and device facts against the test manifest, and how the channel name is
 * chosen. With the channel meta-data present, the channel is read directly. Once the meta-data is
 * removed, the channel is derived from the current process name. With no known match, no channel
 * or ad adapter is loaded and the channel is empty.
 */
package com.midelio.gmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class AppInfoTest extends AppTestBase {

    @Test
    public void appAndDeviceInfoComeFromTheManifestAndTheDevice() {
        AppActivity activity = launch().get();
        assertEquals("伽马游戏", GMTools.getAppName());
        assertEquals("1.1.0", GMTools.getVersionName());
        assertEquals(110, GMTools.getVersionCode());
        assertEquals("com.gamahszz.vivo", GMTools.getPackageName());
        assertFalse(GMTools.getDeviceId().isEmpty());
        assertFalse(GMTools.getUniquePsuedoID(activity).isEmpty());
        assertEquals("GMVIVO", GMTools.getChannel());
    }

    /**
     * Makes the process list report a single entry, for this pid, under the given name, so code
     * that looks up its own process name sees processName.
     */
    private static void runAs(String processName) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = processName;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(List.of(info));
    }

    @Test
    public void withoutMetaDataTheChannelIsGuessedFromTheProcessName() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Removing the meta-data forces the fallback; the package's own name then still maps to
        // the default channel.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo.metaData.remove("channel");
        runAs("com.example.game");
        launch();
        assertEquals("", GMTools.getChannel());
        assertTrue(logs("gmlog").contains("baseChannel = null;"));
        assertTrue(logs("gmlog").contains("baseAds = null 没有找到对应的广告"));

        runAs(packageName);
        assertEquals("GMVIVO", GMTools.getChannel());
        // Names that carry a known store's marker select that store's channel even under another
        // prefix.
        runAs("com.example.nearme.gamecenter");
        assertEquals("GMOPPO", GMTools.getChannel());
        runAs("com.example.aligame");
        assertEquals("GMJGAME", GMTools.getChannel());
    }
}
