/*
 * Shows a looping view pager and a vertical app list, both filled through MyAppLink. The skip
 * button plays a push animation and opens StartActivity.
 */
package com.norvifen.taptapappp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.norvifen.taptapappp.Applist.MyAppLink;

public class SkipActivity extends AppCompatActivity {
    Intent intent;
    Context context=SkipActivity.this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MyAppLink.GameLoopingViewPager(context,findViewById(R.id.viewpager));
        MyAppLink.Load_Apps_Vartical(context,findViewById(R.id.moreappdata1),findViewById(R.id.pro));


        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts at the same moment as the activity launch below it, so
                // nothing waits for the animation to finish.
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));

                // SkipActivity is not finished here, so pressing back in StartActivity returns to
                // this screen.
                intent = new Intent(SkipActivity.this, StartActivity.class);
                startActivity(intent);

            }
        });

    }
}
