/*
 * Shows a full-screen menu whose eight tap handlers each open DetailsActivity with a position from
 * 0 to 7, then show a preloaded interstitial ad over it if one is ready. onCreate fills the native
 * and native-banner slots through AdsManager and starts the first interstitial load.
 * mInterstitialAd is shared between the load callback, which sets or clears it, and the tap
 * handlers, which read it. Dismissing an ad starts the next load. Back goes to StartActivity, and
 * first runs the app-open ad sequence when AppManage.mod is "1".
 */
package com.norvifen.taptapappp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norvifen.taptapappp.myads.AdsIds;
import com.norvifen.taptapappp.myads.AdsManager;
import com.norvifen.taptapappp.myads.Utils;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Field initializers run when the activity object is built, so this holds the activity itself
     * before onCreate runs.
     */
    Context context = this;
    /**
     * The tap handlers share this field, and each one overwrites it with its own intent.
     */
    Intent intent;

    /**
     * Stays null until a load succeeds and goes back to null when a load fails, so every tap
     * handler checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressDialog ad_dialog;
    AdsIds ids;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ids = Utils.getAdIds(context);

        AdsManager.getInstance().showNativeAd(context, findViewById(R.id.Admob_Native));
        AdsManager.getInstance().showNativeBannerAd(MainActivity.this, findViewById(R.id.banner_container));

        // This is the only load started from onCreate; every later load comes from the dismiss
        // callback.
        loadInterstitial();

    }

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit comes from the static AppManage.ADMOB_I1, which SplashActivity fills from
        // its settings response before this screen can be reached.
        InterstitialAd.load(this, AppManage.ADMOB_I1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // The full-screen callback is attached only after a successful load, because
                // setFullScreenCallback needs mInterstitialAd to be set.
                setFullScreenCallback();
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                // Clearing it makes the tap handlers skip the ad instead of showing a stale or
                // missing one.
                mInterstitialAd = null;
            }
        });


    }


    private void setFullScreenCallback() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // A shown interstitial can't be shown again, so a new load starts here and a later
                // tap has an ad ready once it arrives.
                super.onAdDismissedFullScreenContent();
                loadInterstitial();
            }
        });
    }

    /**
     * The eight handlers differ only in the position extra: one sends 0 and eight sends 7. The
     * public (View) signature is the form a layout onClick attribute needs.
     */
    public void one(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 0);
        // DetailsActivity is started first and the ad is shown afterwards, so the ad opens on top
        // and the details screen is already waiting when it closes.
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    public void two(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 1);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    public void three(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 2);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    public void four(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 3);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    public void five(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 4);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    public void six(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 5);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    public void seven(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 6);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    public void eight(View view) {
        intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("position", 7);
        startActivity(intent);
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        }
    }

    @Override
    public void onBackPressed() {

        // Putting the literal first keeps a null mod from throwing, and a null mod falls through
        // to the plain route.
        if ("1".equals(AppManage.mod)) {
            // loadAppOpenAd only ever calls onSuccess, so the other four callbacks are left empty.
            loadopenad(new getDataListner() {
                @Override
                public void onReload() {

                }

                @Override
                public void onUpdate(String url) {

                }

                @Override
                public void onRedirect(String url) {

                }

                @Override
                public void onSuccess() {
                    Intent intent = new Intent(MainActivity.this, StartActivity.class);
                    // CLEAR_TOP removes any activities above an existing StartActivity in the
                    // task, and finish() also removes this screen, so back does not return to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onGetExtradata(JSONObject data) {

                }
            });
        } else {
            Intent intent = new Intent(this, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void loadopenad(getDataListner getdatalistner) {
        loadAppOpenAd(getdatalistner);
    }


    /**
     * A new AppOpenManager replaces this field on every back press that takes the ad route.
     */
    private AppOpenManager manager;

    /**
     * Both fetch outcomes go on to showAdIfAvailable, and both of its outcomes call onSuccess. As
     * long as AppOpenManager calls back, the caller moves on whether the ad loaded, showed or
     * failed.
     */
    private void loadAppOpenAd(getDataListner getdatalistner) {
        manager = new AppOpenManager(MainActivity.this);
        manager.fetchAd(new AppOpenManager.OpenAdListener() {
            @Override
            public void onError(String error) {
                // showAdIfAvailable is still called after a failed fetch. Its own result decides
                // nothing except whether the error is logged.
                manager.showAdIfAvailable(new AppOpenManager.OpenAdListener() {
                    @Override
                    public void onError(String error) {
                        getdatalistner.onSuccess();
                        Log.e("TAG", "onError: " + error);
                    }

                    @Override
                    public void onsuccess() {
                        getdatalistner.onSuccess();
                    }
                });
            }

            @Override
            public void onsuccess() {
                manager.showAdIfAvailable(new AppOpenManager.OpenAdListener() {
                    @Override
                    public void onError(String error) {
                        Log.e("TAG", "onError: " + error);
                        getdatalistner.onSuccess();
                    }

                    @Override
                    public void onsuccess() {
                        getdatalistner.onSuccess();
                    }
                });


            }
        });
    }
}
