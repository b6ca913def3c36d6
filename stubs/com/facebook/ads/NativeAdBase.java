/* Stand-in: Facebook Audience Network SDK, not served. */
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    NativeAdBase(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    /** A non-empty placement id loads, an empty or null one reports an error. */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) listener.onError(this, new AdError("No fill"));
        else listener.onAdLoaded(this);
    }
}
