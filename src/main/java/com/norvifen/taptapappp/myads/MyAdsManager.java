/*
 * Lazily created singleton that loads a Facebook native ad into a container, and home of Listener,
 * the shared load callback AdsManager also uses for native banners. Each ad type subclasses
 * Listener anonymously and supplies only render, which turns its own captured ad object into a
 * view. The listener owns the target container, while the ad object lives in the render closure.
 */
package com.norvifen.taptapappp.myads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Loads a Facebook native ad with the given placement id into a container.
 */
public class MyAdsManager {
    private static MyAdsManager instance;

    public static MyAdsManager getInstance() {
        if (instance == null) {
            instance = new MyAdsManager();
        }
        return instance;
    }

    /**
     * The placement id comes from the caller, for example the one Utils.getAdIds reads from
     * MyPrefsFile.
     */
    public void Load_Native(Context context, String id, LinearLayout container) {
        NativeAd nativeAd = new NativeAd(context, id);
        nativeAd.setAdListener(new Listener(container) {
            @Override
            View render() {
                return NativeAdView.render(context, nativeAd);
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Puts the rendered ad into the container once it loads; a load error is only logged.
     */
    abstract static class Listener implements NativeAdListener {
        private final LinearLayout container;

        Listener(LinearLayout container) {
            this.container = container;
        }

        /**
         * Called only from onAdLoaded, once the ad has its data, so subclasses can render their
         * captured ad there.
         */
        abstract View render();

        @Override
        public void onAdLoaded(Ad ad) {
            // Clearing first makes a new load replace the previous ad rather than sit beside it.
            container.removeAllViews();
            container.addView(render());
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // No retry and no change to the container on error.
            Log.e("TAG", "onError: " + adError.getErrorMessage());
        }

        /**
         * The remaining callbacks are required by NativeAdListener and do nothing here.
         */
        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }
}
