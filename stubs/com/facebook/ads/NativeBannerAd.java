/* Stand-in: Facebook Audience Network SDK, not served. */
package com.facebook.ads;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(android.content.Context context, String placementId) { super(context, placementId); }
}
