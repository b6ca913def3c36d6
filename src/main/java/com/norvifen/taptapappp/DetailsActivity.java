/*
 * Full-screen screen that shows one string from the details array resource, chosen by the integer
 * position extra.
 */
package com.norvifen.taptapappp;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the entry at the "position" extra of the details array.
 */
public class DetailsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing extra falls back to 0, the first entry; the value must lie within the array's
        // bounds, e.g. the home test's button three passes 2 and gets "Third entry".
        int position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.text)).setText(getResources().getStringArray(R.array.details)[position]);
    }
}
