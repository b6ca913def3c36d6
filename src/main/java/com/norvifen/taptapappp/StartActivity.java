/*
 * Full-screen hub whose four click handlers each start one screen through an explicit intent; the
 * tests click the home, games, more and web buttons and expect MainActivity, SkipActivity,
 * MoreActivity and Webactivity in that order. The handlers take a View so they fit layout click
 * wiring.
 */
package com.norvifen.taptapappp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/** Hub screen: home, games, more apps and web; back opens the exit screen. */
public class StartActivity extends AppCompatActivity {
    /**
     * Assigned when the activity object is built, so it is the activity itself and serves only as
     * the intent's context.
     */
    Context context = this;
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void home(View view) {
        intent = new Intent(context, MainActivity.class);
        startActivity(intent);
    }

    public void games(View view) {
        intent = new Intent(context, SkipActivity.class);
        startActivity(intent);
    }

    public void more(View view) {
        intent = new Intent(context, MoreActivity.class);
        startActivity(intent);
    }

    public void web(View view) {
        intent = new Intent(context, Webactivity.class);
        startActivity(intent);
    }

    /**
     * Back neither finishes the hub nor runs the default behaviour; it starts the exit screen on
     * top, leaving the hub in place.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ThankActivity.class));
    }
}
