/*
 * Base for the Robolectric tests: before each test it reads the data file, starts SettingsServer
 * over it and points the app's three URL fields at that server, then stops the server afterwards.
 * Tests edit the data object and expect the server's answers to change accordingly. The static
 * helpers build screens, take started intents and poll the main looper while real HTTP answers
 * arrive.
 */
package com.norvifen.taptapappp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.norvifen.taptapappp.Applist.MyAppLink;
import com.norvifen.taptapappp.RetrofitApi.RetrofitClientInstance;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.SettingsServer;

/** Runs the settings server from stubs/ (-Ddata=FILE) with data that a test may change. */
public abstract class WithServer {
    /**
     * Read anew from the file before each test, so one test's edits do not reach the next.
     */
    JsonObject data;
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        data = SettingsServer.read(System.getProperty("data", "stubs/settings.json"));
        server = SettingsServer.start(data);
        // The setting: the app's three URLs point at the server.
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
        SplashActivity.url = host + "settings";
        RetrofitClientInstance.BASE_URL = host;
        MyAppLink.APPS_URL = host + "apps";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper, without moving its clock, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds; idle runs only tasks already due, so
        // delayed posts stay pending.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more sleep and idle after the condition holds lets callbacks already under way run
        // before the caller asserts.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup runs the create-to-resume lifecycle, so requests started in onCreate are in flight
        // when it returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void assertOpens(Class<?> screen) {
        // Consumes the next started intent and compares its target class name.
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    static Intent started() {
        // Null when no activity start is pending.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
