/* Stand-in: Google Mobile Ads SDK, not served. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) { }

    public void onAdFailedToLoad(LoadAdError loadAdError) { }

    /** Stand-in only: a non-empty ad unit id loads, an empty or null one fails. */
    public static <AdT> void deliver(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        if (adUnitId == null || adUnitId.isEmpty()) callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id"));
        else callback.onAdLoaded(ad);
    }
}
