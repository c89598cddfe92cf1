/* Stand-in for the Cocos2d-x engine, a game engine not rebuilt here. */
package org.cocos2dx.lib;

import android.util.Log;

/** No script engine here: the script is logged so that a run can read it. */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
