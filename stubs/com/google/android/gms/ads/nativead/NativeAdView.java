/* Stand-in: Google Mobile Ads SDK, not served. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }

    public void setNativeAd(NativeAd nativeAd) { }
}
