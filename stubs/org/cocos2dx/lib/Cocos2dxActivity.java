/* Stand-in for the Cocos2d-x engine, a game engine not rebuilt here. */
package org.cocos2dx.lib;

import android.app.Activity;

/** There is no GL thread here: its work runs on the UI thread. */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
