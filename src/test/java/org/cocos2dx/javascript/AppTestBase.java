package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.midelio.gmcore.GMAdManager;
import com.midelio.gmcore.GMChannel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does, in a fresh process: the singletons that a new process would not
 * have yet are dropped first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {GMAdManager.class, GMChannel.class}) {
            Field f = c.getDeclaredField("mSingleton");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    protected ActivityController<AppActivity> launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Messages logged under a tag, oldest first. */
    protected static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** The scripts handed to the engine, oldest first. */
    protected static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** The intent with which the activity opened cls, or null when it opened none. */
    protected static Intent opened(Activity activity, Class<?> cls) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }
}
