/*
 * Checks the analytics wrapper GMTjManager in two cases. A normal start reads its app key from the
 * bundled config and passes sessions and events through. A config without the key yields an empty
 * key. The key is read by calling GMTjManager's private getAppKey through reflection.
 */
package com.midelio.gmcore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AnalyticsTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An activity whose assets hold a config with no Umeng key. */
    public static class KeylessConfigActivity extends Activity {
        /**
         * Set by the test before the activity is built, so config reads made through this activity
         * see only the zip the test writes.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    private static String appKey(Activity activity) throws Exception {
        Method getAppKey = GMTjManager.class.getDeclaredMethod("getAppKey", Activity.class);
        getAppKey.setAccessible(true);
        return (String) getAppKey.invoke(null, activity);
    }

    @Test
    public void sessionsAndEventsReachUmengWithTheConfiguredKey() throws Exception {
        // Pause and resume drive the session hooks; the events below must only be accepted without
        // throwing, since nothing further is asserted about them.
        launch().pause().resume();
        assertEquals("5f0000000000000000000001", appKey(GMTjManager.mActivity));
        GMTjManager.TjEvent("level_start");
        GMTjManager.TjEvent("level_end", "level_3");
        GMTjManager.TjEvent("shop", Map.of("item", "coin_pack"));
    }

    @Test
    public void aConfigWithoutTheKeyGivesAnEmptyKey() throws Exception {
        File apk = folder.newFile("config.apk");
        // A minimal APK: a zip holding one assets/supplierconfig.json whose tj section is empty,
        // so there is no key to find.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/supplierconfig.json"));
            zip.write("{\"supplier\": {\"vivo\": {}, \"tj\": {}}}".getBytes());
        }
        KeylessConfigActivity.assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        KeylessConfigActivity activity = Robolectric.buildActivity(KeylessConfigActivity.class).create().get();
        GMTjManager.InitSDK(activity);
        assertEquals("", appKey(activity));
    }
}
