/*
 * Connects the engine's launcher activity to GMCoreManager: each life-cycle callback runs the
 * engine's own handling first and then forwards to the manager. The created activity is kept in a
 * static field so code without a context can reach it through getInstance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;

import com.midelio.gmcore.GMCoreManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the engine's activity, with its life cycle handed to GMCoreManager.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity mInstance = null;

    public static AppActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        GMCoreManager.Init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GMCoreManager.OnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GMCoreManager.OnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GMCoreManager.OnDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GMCoreManager.OnRequestPermissionsResult(this, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GMCoreManager.ExitGame(this);
            // Returning true stops the default back handling, which would otherwise finish the
            // activity before GMCoreManager.ExitGame can ask the player.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
