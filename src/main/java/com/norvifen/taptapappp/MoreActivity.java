/*
 * Shows a full-screen vertical list of apps. MyAppLink fills it, using the list view and the
 * progress view from activity_more, and the screen has no other logic.
 */
package com.norvifen.taptapappp;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvifen.taptapappp.Applist.MyAppLink;

public class MoreActivity extends AppCompatActivity {
    Context context=MoreActivity.this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MyAppLink.Loadlist_Apps_Vartical(context,findViewById(R.id.list),findViewById(R.id.pro1));
    }
}
