package com.norvifen.taptapappp.myads;

/**
 * The ad ids stored in MyPrefsFile by SplashActivity.
 */
public class AdsIds {
    private final String fb_native_id;

    AdsIds(String fb_native_id) {
        this.fb_native_id = fb_native_id;
    }

    public String getFb_native_id() {
        return fb_native_id;
    }
}
