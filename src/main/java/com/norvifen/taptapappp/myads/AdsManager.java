/*
 * Lazily created singleton that fills a given container with an AdMob native ad or a Facebook
 * native banner ad, reading the unit ids from AppManage at call time. Both methods start a load
 * and return at once; the container changes only when an ad arrives, and a failed load leaves it
 * as it was. The Facebook path reuses MyAdsManager.Listener and supplies only how the loaded
 * banner is rendered.
 */
package com.norvifen.taptapappp.myads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norvifen.taptapappp.AppManage;

/** Native ads: AdMob (AppManage.ADMOB_N1) and Facebook native banner (FACEBOOK_NB1). */
public class AdsManager {
    private static AdsManager instance;

    /**
     * Created on first use and reused afterwards; the object holds no state of its own.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void showNativeAd(Context context, LinearLayout container) {
        // The id is read at call time, so AppManage must be filled first; with an empty id the
        // home-screen test sees no view added.
        new AdLoader.Builder(context, AppManage.ADMOB_N1)
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(context);
                    adView.setNativeAd(nativeAd);
                    // Clearing first means a reload replaces the previous ad instead of stacking a
                    // second one.
                    container.removeAllViews();
                    container.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Failure is only logged; the container keeps whatever it held.
                        Log.e("TAG", "showNativeAd: " + loadAdError.getMessage());
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void showNativeBannerAd(Context context, LinearLayout container) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, AppManage.FACEBOOK_NB1);
        nativeBannerAd.setAdListener(new MyAdsManager.Listener(container) {
            @Override
            View render() {
                // Renders the loaded banner with the 100-height template into a new view.
                return NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
            }
        });
        // The listener is set before loadAd so the result cannot be missed.
        nativeBannerAd.loadAd();
    }
}
