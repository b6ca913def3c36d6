/*
 * Reads the Facebook native id stored in MyPrefsFile under Facebook_Ids, empty when none is
 * stored.
 */
package com.norvifen.taptapappp.myads;

import android.content.Context;

public class Utils {
    public static AdsIds getAdIds(Context context) {
        return new AdsIds(context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                .getString("Facebook_Ids", ""));
    }
}
