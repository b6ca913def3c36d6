/*
 * Shows the exit screen. MyAppLink fills an app list, and MyAdsManager loads a native ad using the
 * native ID returned by Utils.getAdIds. The exit button and the back key both call finishAffinity,
 * which closes this activity together with the activities below it in the task that share its
 * affinity.
 */
package com.norvifen.taptapappp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.norvifen.taptapappp.Applist.MyAppLink;
import com.norvifen.taptapappp.myads.AdsIds;
import com.norvifen.taptapappp.myads.MyAdsManager;
import com.norvifen.taptapappp.myads.Utils;

public class ThankActivity extends AppCompatActivity {
    Context context=ThankActivity.this;
    AdsIds ids;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyAppLink.Loadlist_Apps_Vartical(context, findViewById(R.id.list), findViewById(R.id.pro1));
        // The IDs must be read before the next line, because Load_Native needs the native ID taken
        // from them.
        ids = Utils.getAdIds(context);
        MyAdsManager.getInstance().Load_Native(context,ids.getFb_native_id(),findViewById(R.id.Admob_Native));
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
                // The push animation starts, but finishAffinity runs straight away, so the
                // animation may not be seen.
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is overridden so it closes the task the same way the exit button does, instead of
        // returning to the previous screen.
        finishAffinity();
    }
}
