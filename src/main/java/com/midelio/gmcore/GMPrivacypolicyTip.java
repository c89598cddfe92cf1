/*
 * Shows the privacy-policy prompt in the orientation the launching intent asks for, with the
 * policy title as a tappable link, and records the user's choice in the "data" preferences under
 * "agreePrivacypolicy". Agreeing saves true, closes the screen without a transition and then asks
 * GMCoreManager to request permissions. Refusing saves false, shows a toast and leaves the screen
 * open, so the only way on is to agree. Tapping the link calls GMTools.openPrivacy, which needs
 * GMTools to have been given its activity beforehand.
 */
package com.midelio.gmcore;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class GMPrivacypolicyTip extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy_layout);
        String orientation = getIntent().getStringExtra("screenOrientation");
        // Only the exact value "portrait" locks portrait; any other string, such as the one
        // GMTools.openPrivacy sends for other orientations, locks landscape.
        if (orientation.equals("portrait")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        TextView tv1 = findViewById(R.id.tv1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("亲爱的用户朋友,在游戏开始之前,请你务必审慎阅读并充分理解伽马游戏《隐私政策》的各项条款。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GMTools.openPrivacy();
            }
        };


        // Offsets 33 (inclusive) to 39 (exclusive) cover the six characters of the bracketed
        // policy title, brackets included, in the text above; changing the text means recounting
        // them, and both spans must use the same range.
        builder.setSpan(clickableSpan, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(builder);

        ForegroundColorSpan colorSpan;
        colorSpan = new ForegroundColorSpan(Color.parseColor("#4280e5"));
        builder.setSpan(colorSpan, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan; the
        // text is set again so the view also shows the colour span added after the first setText.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setText(builder);

        ImageView agreeBtn = findViewById(R.id.agreenBtn);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the stored true is in place before the screen
                // finishes and permissions are requested.
                SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                editor.putBoolean("agreePrivacypolicy", true);
                editor.commit();
                finish();
                overridePendingTransition(0,0);
                GMCoreManager.RequestPermissions();
            }
        });
        ImageView disAgreeBtn = findViewById(R.id.disagreenBtn);
        disAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                        editor.putBoolean("agreePrivacypolicy", false);
                        editor.commit();
                        Toast.makeText(GMPrivacypolicyTip.this,"您需要同意用户协议,才能开始游戏哦~", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

    }


}
