/*
 * Robolectric tests of the priority fetch against a local HTTP server. App start should request
 * /priority.json and store per-slot priority lists and side settings in the "du_ad_prefs"
 * preferences. The refresh handler should wait six hours after the last fetch before fetching
 * again. An empty or failed response should leave the stored fetch time unset. setUp gives each
 * test a fresh server and clears the PriorityManager singleton, and tearDown stops the server.
 */
package com.duapps.ad.priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.brinedor.fotoime_skin.LocalServers;
import com.duapps.ad.base.AdPrefs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PriorityTest {
    /**
     * Records each request path with its query, and fetches() counts these.
     */
    private LocalServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = LocalServers.start();
        app = RuntimeEnvironment.getApplication();
        // The same file and mode (0 is MODE_PRIVATE) that AdPrefs writes, so the assertions read
        // what the fetch stored.
        prefs = app.getSharedPreferences("du_ad_prefs", 0);
        // Nulling the static singleton by reflection keeps priorities cached by an earlier test
        // from answering getPriority in this one.
        Field instance = PriorityManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Matches by prefix so that each request counts whatever its query string.
     */
    private long fetches() {
        return server.requests.stream().filter(r -> r.startsWith("/priority.json")).count();
    }

    @Test
    public void appStartFetchesAndStoresPriorities() throws Exception {
        // dl_cache_size is among the values written from the response, so its presence shows the
        // fetch was stored before anything is asserted.
        LocalServers.idleUntil(() -> prefs.contains("dl_cache_size"));
        assertTrue(AdPrefs.getLastPriorityFetchTime(app) > 0);
        String request = server.requests.stream().filter(r -> r.startsWith("/priority.json")).findFirst().get();
        assertTrue(request, request.contains("ls=YOUR_DU_APP_LICENSE&pkg=" + app.getPackageName()));
        // %2C is an encoded comma, so the slot ids are sent as one comma-joined sid value.
        assertTrue(request, request.contains("&sid=10001%2C10002&"));

        PriorityConfig fetched = PriorityManager.getInstance(app).getPriority(20001);
        assertEquals(Arrays.asList("download", "facebook", "admob"), fetched.priorityList);
        assertEquals(1500, fetched.getWaitTime("download"));
        assertEquals(2000, fetched.getWaitTime("admob"));
        assertEquals(Arrays.asList("facebook", "download"), PriorityManager.getInstance(app).getPriority(20002).priorityList);
        assertEquals(Arrays.asList("facebook", "download"), PriorityManager.getInstance(app).getPriority(7).priorityList);
        assertEquals(6, PriorityManager.getInstance(app).getPriority(8, true).priorityList.size());

        // Side settings from the response land under these keys, and the fetch stores them
        // alongside the slot lists.
        assertEquals(3, prefs.getInt("log_priority", 0));
        assertEquals("inmobi-sample-id", prefs.getString("inmobi_id", null));
        assertEquals(180000, prefs.getLong("tcpp_cache_time", 0));
        assertEquals(8, prefs.getInt("dl_cache_size", 0));
    }

    @Test
    public void scheduleWaitsOutSixHoursAndRequeues() throws Exception {
        // Lets the app-start fetch run first, so the test starts from exactly one fetch.
        shadowOf(Looper.getMainLooper()).idle();
        LocalServers.idleUntil(() -> fetches() == 1);
        PriorityRefreshHandler handler = new PriorityRefreshHandler(app);
        // Stamping the fetch time as now makes schedule wait the full interval. After 5 hours
        // there is still one fetch, and after the sixth hour there is a second fetch and message 5
        // is queued again.
        AdPrefs.updatePriorityFetchTime(app);
        handler.schedule();
        assertTrue(handler.hasMessages(5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        assertEquals(1, fetches());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        LocalServers.idleUntil(() -> fetches() >= 2);
        assertTrue(handler.hasMessages(5));

        handler.removeMessages(5);
        // With a fetch time one hour (3600000 ms) in the future, schedule queues nothing, and the
        // stored time is expected to come back to no later than now.
        prefs.edit().putLong("priority_fetch_time", System.currentTimeMillis() + 3600000).commit();
        handler.schedule();
        assertFalse(handler.hasMessages(5));
        assertTrue(AdPrefs.getLastPriorityFetchTime(app) <= System.currentTimeMillis());
    }

    @Test
    public void badResponsesAndFailuresKeepTheFetchTime() throws Exception {
        PriorityFetchTask task = new PriorityFetchTask(app);
        // Built directly on the task, so responses can be fed in without the network.
        PriorityResponseCallback callback = new PriorityResponseCallback(task, SystemClock.elapsedRealtime());
        // A body without "datas" stores nothing, so the fetch time stays 0.
        callback.onSuccess(200, new JSONObject("{}"));
        assertEquals(0, AdPrefs.getLastPriorityFetchTime(app));

        // This response omits the cache settings, so the expected values are the defaults: 5 for
        // dl_cache_size and 0 for tcpp_cache_time.
        callback.onSuccess(200, new JSONObject("{\"datas\":{\"list\":[],\"logPriority\":1,\"imId\":\"plain-id\"}}"));
        assertEquals("plain-id", prefs.getString("inmobi_id", null));
        assertEquals(5, prefs.getInt("dl_cache_size", 0));
        assertEquals(0, prefs.getLong("tcpp_cache_time", -1));

        // Clears whatever time the previous success may have stored, so the failure check starts
        // from 0.
        prefs.edit().remove("priority_fetch_time").commit();
        // A path the local server does not serve, so the fetch gets a 404.
        PriorityRefreshHandler.priorityUrl = server.url("missing.json?");
        task.run();
        assertEquals(0, AdPrefs.getLastPriorityFetchTime(app));
        assertTrue(ShadowLog.getLogsForTag("StatsReporter").stream().anyMatch(l -> l.msg.contains("code 404")));
    }
}
