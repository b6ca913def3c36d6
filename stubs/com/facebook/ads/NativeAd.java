/* Stand-in: Facebook Audience Network SDK, not served. */
package com.facebook.ads;

public class NativeAd extends NativeAdBase {
    public NativeAd(android.content.Context context, String placementId) { super(context, placementId); }
}
