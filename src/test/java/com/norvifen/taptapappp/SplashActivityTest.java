package com.norvifen.taptapappp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.android.volley.Request;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends WithServer {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

    private SplashActivity launchUntilAnswered() throws InterruptedException {
        SplashActivity splash = open(SplashActivity.class);
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("onResponse")));
        return splash;
    }

    private static void assertOpensHubAfter(int seconds, SplashActivity splash) {
        if (seconds > 0) {
            assertNull(started());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        }
        assertOpens(StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchStoresSettingsAndIdsThenOpensHub() throws Exception {
        SplashActivity splash = launchUntilAnswered();
        waitFor(() -> prefs.contains("Facebook_Ids"));
        assertEquals("0", AppManage.mod);
        assertEquals("admob-interstitial-1", AppManage.ADMOB_I1);
        assertEquals("fb-native-banner-1", AppManage.FACEBOOK_NB1);
        assertEquals("admob-app-1", prefs.getString("Admob_Ids", null));
        assertEquals("fb-native-1", prefs.getString("Facebook_Ids", null));
        assertOpensHubAfter(3, splash);
    }

    @Test
    public void modOneOpensHubAtOnceThroughAppOpenAd() throws Exception {
        data.getAsJsonObject("settings").getAsJsonObject("com.norvifen.taptapappp").getAsJsonObject("data").addProperty("mod", "1");
        assertOpensHubAfter(0, launchUntilAnswered());
    }

    @Test
    public void unknownPackageOpensHubWithoutSettings() throws Exception {
        data.getAsJsonObject("settings").remove("com.norvifen.taptapappp");
        AppManage.ADMOB_I1 = "earlier";
        assertOpensHubAfter(3, launchUntilAnswered());
        assertEquals("earlier", AppManage.ADMOB_I1);
    }

    @Test
    public void offlineShowsRetryViewThatOpensSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry_view).getVisibility());
        waitFor(() -> prefs.contains("Facebook_Ids"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(started());
        splash.findViewById(R.id.retry_buttton).performClick();
        assertEquals(Settings.ACTION_SETTINGS, started().getAction());
    }

    @Test
    public void shortAdsAnswerKeepsStoredIds() throws Exception {
        prefs.edit().putString("Facebook_Ids", "f").commit();
        JsonArray one = new JsonArray();
        one.add("only");
        data.add("Ads", one);
        SplashActivity splash = open(SplashActivity.class);
        waitFor(() -> ReflectionHelpers.<Request<?>>getField(splash, "mRequestQueue").hasHadResponseDelivered());
        assertEquals("f", prefs.getString("Facebook_Ids", null));
        assertTrue(!prefs.contains("Admob_Ids"));
    }
}
