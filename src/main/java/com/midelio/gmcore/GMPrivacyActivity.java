/*
 * Full-screen page that shows a remote privacy policy in a WebView, with a spinner over it while
 * loading. onCreate fixes the orientation from the screenOrientation extra, configures the WebView
 * and starts loading. The system back key steps back through the WebView history before closing.
 * backBtnClicked closes the page at once.
 */
package com.midelio.gmcore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.ybq.android.spinkit.SpinKitView;

public class GMPrivacyActivity extends Activity {

    private WebView mWebView = null;
    private SpinKitView mLoadView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacylayout);
        mLoadView = findViewById(R.id.spin_kit);
        Intent returnIntent = getIntent();
        // Requires the screenOrientation extra. Only "portrait" locks portrait; every other value
        // locks landscape.
        if (returnIntent.getStringExtra("screenOrientation").equals("portrait")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mWebView = findViewById(R.id.web_view);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false); //加载网络图片

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loads every navigated link in this same WebView instead of handing it to another
                // app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                GMPrivacyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner shows below 99 and hides from 99 upward, so at 98 it is
                        // visible and at 99 it is already gone, before 100 is reported.
                        if (newProgress < 99) {
                            mLoadView.setVisibility(View.VISIBLE);
                        } else {
                            mLoadView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
        mWebView.loadUrl("https://h5.studio.example/Privacy.html");
    }

    public void backBtnClicked(View v) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI queue; finish below does not wait for it.
                mLoadView.setVisibility(View.INVISIBLE);
            }
        });

        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true in both branches, so the system's default
        // back handling never runs. Other keys return false and are left to the system.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadView.setVisibility(View.INVISIBLE);
                    }
                });

                finish();
            }
            return true;
        } else {
            return false;
        }

    }
}
