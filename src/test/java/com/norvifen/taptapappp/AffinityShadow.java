package com.norvifen.taptapappp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records finishAffinity, which closes the app on a device. */
@Implements(android.app.Activity.class)
public class AffinityShadow extends ShadowActivity {
    static boolean called;

    @Implementation
    protected void finishAffinity() {
        called = true;
        super.finishAffinity();
    }
}
