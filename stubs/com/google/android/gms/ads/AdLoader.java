/* Stand-in: Google Mobile Ads SDK, not served. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Unlike the Google SDK, which loads asynchronously, this stub calls back before returning, and
 * only an empty or null id fails.
 */
public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) { this.builder = builder; }

    public void loadAd(AdRequest adRequest) {
        AdLoadCallback.deliver(builder.adUnitId, new NativeAd(), new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) { builder.onLoaded.onNativeAdLoaded(ad); }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) { builder.listener.onAdFailedToLoad(loadAdError); }
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener onLoaded;
        AdListener listener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) { this.onLoaded = onLoaded; return this; }

        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
