/*
 * Robolectric checks of the splash flow against the local settings server: it fills AppManage from
 * the settings answer, stores ad ids in MyPrefsFile from a second request, then opens the hub.
 * Because both requests are real HTTP, tests poll with waitFor for the onResponse log line or a
 * stored preference, then move the paused looper clock to release the delayed navigation. Each
 * test edits the shared data object before opening the splash to steer what the server answers.
 */
package com.norvifen.taptapappp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.android.volley.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends WithServer {
    /**
     * The same preference file the splash writes and Utils reads.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

    private static SplashActivity untilAnswered(SplashActivity splash) throws InterruptedException {
        // The settings answer counts as handled once a TAG log message starting with onResponse
        // appears.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("onResponse")));
        return splash;
    }

    /**
     * With seconds above zero nothing may be started yet, and moving the main looper clock that
     * far must release the hub intent; zero means the hub must already be open.
     */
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
        SplashActivity splash = untilAnswered(open(SplashActivity.class));
        // Ids come from a separate request, so this waits for Facebook_Ids apart from the settings
        // answer.
        waitFor(() -> prefs.contains("Facebook_Ids"));
        // Default data for this package: mod 0, so the hub follows only after three seconds of
        // looper time.
        assertEquals("0", AppManage.mod);
        assertEquals("admob-interstitial-1", AppManage.ADMOB_I1);
        assertEquals("fb-native-banner-1", AppManage.FACEBOOK_NB1);
        assertEquals("admob-app-1", prefs.getString("Admob_Ids", null));
        assertEquals("fb-native-1", prefs.getString("Facebook_Ids", null));
        assertOpensHubAfter(3, splash);
    }

    @Test
    public void modOneOpensHubAtOnceThroughAppOpenAd() throws Exception {
        // Setting mod to 1 in this package's settings opens the hub without the three-second
        // delay.
        data.getAsJsonObject("settings").getAsJsonObject("com.norvifen.taptapappp").getAsJsonObject("data").addProperty("mod", "1");
        assertOpensHubAfter(0, untilAnswered(open(SplashActivity.class)));
    }

    @Test
    public void unknownPackageOpensHubWithoutSettings() throws Exception {
        // Without an entry for the package the splash still opens the hub after three seconds and
        // leaves AppManage as it was, which the preset ADMOB_I1 value shows.
        data.getAsJsonObject("settings").remove("com.norvifen.taptapappp");
        AppManage.ADMOB_I1 = "earlier";
        assertOpensHubAfter(3, untilAnswered(open(SplashActivity.class)));
        assertEquals("earlier", AppManage.ADMOB_I1);
    }

    @Test
    public void offlineOrFailedRequestShowsRetryViewThatAsksAgain() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the splash shows its retry view and opens nothing, even after
        // five seconds of looper time, while the ids request still completes.
        shadowOf(network).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.retryView.getVisibility());
        waitFor(() -> prefs.contains("Facebook_Ids"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(started());
        // Retry opens system settings; coming back is simulated with receiveResult.
        splash.retryButton.performClick();
        Intent settings = started();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        shadowOf(network).setActiveNetworkInfo(online);
        // First return: online again, but with the settings key removed from the data the retry
        // view shows once more.
        JsonElement answers = data.remove("settings");
        shadowOf(splash).receiveResult(settings, 0, null);
        waitFor(() -> splash.retryView.isShown());
        assertTrue(splash.retryView.isShown());
        // Second return with the data restored gets the normal answer and the hub after three
        // seconds.
        data.add("settings", answers);
        shadowOf(splash).receiveResult(settings, 0, null);
        assertOpensHubAfter(3, untilAnswered(splash));
    }

    @Test
    public void shortAdsAnswerKeepsStoredIds() throws Exception {
        // A known id is stored first, then the Ads answer becomes a one-element array.
        prefs.edit().putString("Facebook_Ids", "f").commit();
        JsonArray one = new JsonArray();
        one.add("only");
        data.add("Ads", one);
        SplashActivity splash = open(SplashActivity.class);
        // Polls the splash's private mIdsRequest field until Volley has delivered its response.
        waitFor(() -> ReflectionHelpers.<Request<?>>getField(splash, "mIdsRequest").hasHadResponseDelivered());
        // A one-entry Ads array leaves Facebook_Ids unchanged and writes no Admob_Ids.
        assertEquals("f", prefs.getString("Facebook_Ids", null));
        assertTrue(!prefs.contains("Admob_Ids"));
    }
}
