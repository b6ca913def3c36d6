/*
 * Robolectric checks of each screen's navigation and ad slots, run against the local settings
 * server WithServer starts before every test. Each test builds its screen with setup, acts on it,
 * and takes started intents one at a time from the application's queue in start order. Ads are
 * observed only through container child counts and TAG log lines, and app closing through
 * AffinityShadow's static flag, which the test that uses it resets itself.
 */
package com.norvifen.taptapappp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AffinityShadow.class)
public class ScreensTest extends WithServer {
    /**
     * Counts direct children of the view with that id; the id must name a ViewGroup or the cast
     * fails.
     */
    private static int children(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void hubButtonsOpenTheirScreensAndBackOpensExit() {
        StartActivity hub = open(StartActivity.class);
        int[] buttons = {R.id.home, R.id.games, R.id.more, R.id.web};
        Class<?>[] screens = {MainActivity.class, SkipActivity.class, MoreActivity.class, Webactivity.class};
        // Each click is checked right away, so the queue holds one intent at a time and buttons
        // match screens by index.
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertOpens(screens[i]);
        }
        // Back on the hub starts the exit screen instead of finishing it.
        hub.onBackPressed();
        assertOpens(ThankActivity.class);
    }

    @Test
    public void webHandsOnOtherLinksLoadsHttpInPlaceAndToastsErrors() {
        Webactivity web = open(Webactivity.class);
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A non-http link is handed on: the override returns true and the same URI is started as
        // an intent.
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
        assertEquals("market://details?id=x", started().getDataString());
        // An https link stays inside the WebView: false, and no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/"));
        assertNull(started());
        // With this set, startActivity throws when nothing matches, so the next line shows the
        // handler still returns true without the exception escaping.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "x:y"));
        // -2 is WebViewClient's host lookup error code; the description becomes the toast text.
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        // Back on the web screen returns to the hub.
        web.onBackPressed();
        assertOpens(StartActivity.class);
    }

    @Test
    public void exitShowsStoredNativeAdAndExitOrBackCloseTheApp() {
        // commit writes synchronously, so the exit screen can read the id during its setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("Facebook_Ids", "fb-1").commit();
        // Runs once for the exit button and once for back, resetting the static flag before each
        // pass.
        for (boolean exit : new boolean[]{true, false}) {
            AffinityShadow.called = false;
            ThankActivity thank = open(ThankActivity.class);
            assertEquals(1, children(thank, R.id.Admob_Native));
            if (exit) thank.findViewById(R.id.exit).performClick();
            else thank.onBackPressed();
            // Both ways must end in finishAffinity, which the shadow records.
            assertTrue(AffinityShadow.called);
        }
    }

    private static long interstitialLoads() {
        // Counts TAG log entries whose message is exactly onAdLoaded among the logs ShadowLog has
        // collected.
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.equals("onAdLoaded")).count();
    }

    @Test
    public void homeButtonOpensDetailsAtItsPositionUnderTheInterstitial() {
        // All three ids get the same non-empty value so every ad path is tried.
        AppManage.ADMOB_I1 = AppManage.ADMOB_N1 = AppManage.FACEBOOK_NB1 = "ad-1";
        MainActivity home = open(MainActivity.class);
        // The sum is checked, so two ads across the two slots pass whatever their split.
        assertEquals(2, children(home, R.id.Admob_Native) + children(home, R.id.banner_container));
        home.findViewById(R.id.three).performClick();
        Intent details = started();
        // Two onAdLoaded entries are expected by the time the details intent has been queued.
        assertEquals(2, interstitialLoads());
        // The queued intent is replayed into a real DetailsActivity: button three must show the
        // third array entry.
        View text = Robolectric.buildActivity(DetailsActivity.class, details).setup().get().findViewById(R.id.text);
        assertEquals("Third entry", ((TextView) text).getText().toString());
    }

    @Test
    public void emptyAdIdsAddNoAdsAndDetailsStillOpen() {
        // With empty ids the home screen adds no ad views and logs no onAdLoaded, yet details
        // still open.
        AppManage.ADMOB_I1 = AppManage.ADMOB_N1 = AppManage.FACEBOOK_NB1 = "";
        MainActivity home = open(MainActivity.class);
        assertEquals(0, children(home, R.id.Admob_Native) + children(home, R.id.banner_container));
        home.findViewById(R.id.eight).performClick();
        // Button eight passes position 7, since positions count from zero.
        assertEquals(7, started().getIntExtra("position", -1));
        assertEquals(0, interstitialLoads());
    }

    @Test
    public void homeBackReturnsToHubWithAndWithoutAppOpenAd() {
        // mod and the app-open id take the same value, 1 and then 0, so back is checked with and
        // without the app-open path; both must reach the hub and finish home.
        for (String mod : new String[]{"1", "0"}) {
            AppManage.mod = AppManage.ADMOB_AppO1 = mod;
            MainActivity home = open(MainActivity.class);
            home.onBackPressed();
            assertOpens(StartActivity.class);
            assertTrue(home.isFinishing());
        }
    }

    /**
     * Builds the more-apps screen and waits until its bar is gone, which happens on both answer
     * and error, then returns the list.
     */
    private static RecyclerView loadMore() throws InterruptedException {
        MoreActivity more = open(MoreActivity.class);
        View bar = more.findViewById(R.id.pro1);
        waitFor(() -> bar.getVisibility() == View.GONE);
        // waitFor gives up after about ten seconds, so a bar still visible fails here.
        assertEquals(View.GONE, bar.getVisibility());
        return more.findViewById(R.id.list);
    }

    @Test
    public void appListShowsServedAppsAndOpensTappedLink() throws Exception {
        RecyclerView list = loadMore();
        // These expectations hold for the default data file's apps list: three rows, with Color
        // Tap first.
        assertEquals(3, list.getChildCount());
        assertEquals("Color Tap", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.colortap", started().getDataString());
    }

    @Test
    public void appListWithServerDownHidesBarWithNoRows() throws Exception {
        // Stopping the server first makes the request fail, so the bar hides and no adapter is
        // ever set.
        server.stop(0);
        assertNull(loadMore().getAdapter());
    }

    @Test
    public void gamesPagerHasAPagePerAppAndSkipOpensHub() throws Exception {
        SkipActivity games = open(SkipActivity.class);
        ViewPager pager = games.findViewById(R.id.viewpager);
        // The pager gets its adapter only when the answer arrives, so the test polls for it.
        waitFor(() -> pager.getAdapter() != null);
        // One page per served app, three with the default data.
        assertEquals(3, pager.getAdapter().getCount());
        games.findViewById(R.id.skip).performClick();
        assertOpens(StartActivity.class);
    }
}
