/*
 * Wraps one AdMob app-open ad bound to a single activity: fetchAd loads the ad and keeps it, and
 * showAdIfAvailable shows the kept ad and reports through the same two-method listener. Showing
 * without a loaded ad reports an error instead of waiting for one. The kept ad is cleared once it
 * is dismissed or fails to show, so each loaded ad is shown at most once.
 */
package com.norvifen.taptapappp;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad for AppManage.ADMOB_AppO1 and shows it.
 */
public class AppOpenManager {
    private final Activity activity;
    /**
     * Null until a load succeeds and again after each show ends; showAdIfAvailable relies on this
     * null check.
     */
    private AppOpenAd appOpenAd;

    public interface OpenAdListener {
        void onError(String error);

        void onsuccess();
    }

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void fetchAd(OpenAdListener listener) {
        AppOpenAd.load(activity, AppManage.ADMOB_AppO1, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                // Kept so a later showAdIfAvailable can show it; a second successful fetch
                // replaces the earlier ad.
                appOpenAd = ad;
                listener.onsuccess();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                listener.onError(loadAdError.getMessage());
            }
        });
    }

    /** onsuccess when the shown ad closes; onError when none is loaded or it fails to show. */
    public void showAdIfAvailable(OpenAdListener listener) {
        if (appOpenAd == null) {
            listener.onError("No app open ad is loaded");
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before calling back, so a second show call reports an error rather than
                // reusing a spent ad.
                appOpenAd = null;
                listener.onsuccess();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                listener.onError(adError.getMessage());
            }
        });
        // The callback is set before show so neither dismissal nor a show failure can be missed.
        appOpenAd.show(activity);
    }
}
