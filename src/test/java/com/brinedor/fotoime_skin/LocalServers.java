package com.brinedor.fotoime_skin;

import com.duapps.ad.priority.PriorityRefreshHandler;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** Starts the local server stand-in and points the theme list and priority settings at it. */
public final class LocalServers {

    /**
     * Call this before building MainActivity, so that the theme list and priority fetches go to
     * this server.
     */
    public static LocalServer start() throws Exception {
        LocalServer server = new LocalServer();
        MainActivity.themeListUrl = server.url("plugin_themes.json");
        // Set by reflection from this package; the null target works because the field is static.
        Field priorityUrl = PriorityRefreshHandler.class.getDeclaredField("priorityUrl");
        priorityUrl.setAccessible(true);
        // The trailing "?" lets the fetch append its query string, giving requests such as
        // "/priority.json?...ls=...".
        priorityUrl.set(null, server.url("priority.json?"));
        return server;
    }

    public static void setThemeListUrl(String url) {
        MainActivity.themeListUrl = url;
    }

    /** Runs the main looper until the condition holds: HTTP answers arrive from other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The wait is bounded at 200 rounds: 4 s of looper time and at least 10 s of real sleep
        // before it fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting on the main looper");
    }
}
