/*
 * Robolectric tests of the ad manager against the local server. They cover fetching the remote ad
 * config on a time tick and applying it to slots, placements and the load type. They also cover
 * choosing the load type by whether the Facebook app is installed, loading ad groups through both
 * native ad classes, and building each kind of ad view in a slot. AdTestBase gives each test a
 * fresh server and a cleared manager. Answers from the server are awaited by running the main
 * looper.
 */
package com.brinedor.adloadhelper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinedor.adloadhelper.R;
import com.brinedor.adloadhelper.ads.nativead.BaiduNativeAd;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;
import com.brinedor.adloadhelper.ads.social.AdTimeStore;
import com.brinedor.fotoime_skin.LocalServers;
import com.duapps.ad.DuNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AdConfigAndLibraryTest extends AdTestBase {
    /**
     * Placement whose cache time and from/to id mapping are changed by the fetched config.
     */
    private static final String INTERSTITIAL = "YOUR_FACEBOOK_PLACEMENT_ID";

    @Test
    public void timeTickFetchesConfigOnceAnInterval() throws Exception {
        // With the Facebook app present, the interstitial load below goes ahead and the manager
        // can use load type 1.
        installFacebook();
        // The config file is requested exactly once in the whole test, as the request count near
        // the end checks.
        manager.init(app, 1, server.url("ad_config.json"), "ad_key_theme_time.json");
        manager.loadFacebookAd(app, INTERSTITIAL, 0);
        NativeAd loaded = NativeAd.create(app, 1, null, SLOT, 5);
        // An ad already sitting in loadedAds lets the test check that a fetched cache time is
        // pushed to loaded ads too, not only to the slot's node.
        manager.loadedAds.put(SLOT, loaded);
        // Preferences file where the fetched config is cached under allads_cachetimes.
        SharedPreferences prefs = app.getSharedPreferences("sharePreferences_cachetime", 0);

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The wait ends only when the config response has been saved, since the HTTP answer
        // arrives on another thread.
        LocalServers.idleUntil(() -> prefs.contains("allads_cachetimes"));
        // Times are in ms: 600000 is 10 minutes for the slot, 900000 is 15 minutes for the
        // interstitial placement, and 3600000 is one hour between config fetches.
        assertEquals(600000, manager.getAdNode(SLOT).cacheTime);
        assertTrue(manager.getAdNode(SLOT).isReloadOnClick());
        assertEquals(3600000, prefs.getLong("update_time_from_service", 0));
        assertEquals(2, manager.adLoadType);
        assertEquals(900000, AdTimeStore.getCacheTime(app, INTERSTITIAL));
        assertEquals(600000, loaded.getCacheTime());
        // getFbId returns the mapped id for a placement the config redirects. A placement without
        // a mapping, or an unknown id, comes back unchanged.
        assertEquals("FROM_FACEBOOK_PLACEMENT_ID", manager.getFbId(INTERSTITIAL));
        assertEquals(SLOT, manager.getFbId(SLOT));
        assertEquals("unknown", manager.getFbId("unknown"));
        // With freshInstall set and from/to ids in the node JSON, getActiveId is drawn between
        // FROM and TO. 100 new nodes make it very unlikely to miss either one unless one side is
        // never chosen.
        manager.freshInstall = true;
        JSONObject switching = new JSONObject("{\"fb_id\":\"A\",\"from_fb_id\":\"FROM\",\"to_fb_id\":\"TO\",\"rate_ads\":2}");
        Set<String> drawn = new HashSet<String>();
        for (int i = 0; i < 100; i++) {
            drawn.add(new AdCacheNode(manager, switching).getActiveId());
        }
        assertEquals(new HashSet<String>(Arrays.asList("FROM", "TO")), drawn);

        // A second tick right after the first falls inside the one-hour interval, so the request
        // count stays at 1.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.requests.stream().filter(r -> r.equals("/ad_config.json")).count());

        // Re-initialising with an empty config URL still yields 600000, so the node values come
        // from the stored config, not from a new fetch.
        manager.init(app, 1, "", "ad_key_theme_time.json");
        assertEquals(600000, manager.getAdNode(SLOT).cacheTime);
        // buildCacheJson serialises the nodes: two native entries, one carrying the DU pid and one
        // listing the slot id under fbids.
        JSONObject cache = new JSONObject(manager.buildCacheJson());
        assertEquals(2, cache.getJSONArray("native").length());
        assertTrue(cache.toString().contains("\"pid\":\"20001\""));
        assertTrue(cache.toString().contains("\"fbids\":[\"" + SLOT + "\"]"));
    }

    @Test
    public void autoTypePicksFacebookOnlyWithItsApp() {
        // Load type 0 resolves by the Facebook app: without it the manager picks 2, and once it is
        // installed it picks 1.
        manager.init(app, 0, "", "ad_key_theme_time.json");
        assertEquals(2, manager.adLoadType);
        installFacebook();
        manager.init(app, 0, "", "ad_key_theme_time.json");
        assertEquals(1, manager.adLoadType);
    }

    @Test
    public void groupsLoadThroughBothAdsManagers() {
        final List<NativeAd> loadedGroups = new ArrayList<NativeAd>();
        AdEventListener listener = new AdEventListener() {
            public void onAdLoaded(NativeAd ad) { loadedGroups.add(ad); }
            public void onAdClicked(NativeAd ad) { }
            public void onAdLoadError(NativeAd ad) { }
        };
        com.facebook.ads.NativeAd.served.add(ad("F1"));
        com.facebook.ads.NativeAd.served.add(ad("F2"));
        // Group of type 1 asks for three ads while only two are queued, so index 2 stays null
        // after loading.
        NativeAd facebook = NativeAd.createGroup(app, 1, 3, listener, SLOT, 1000);
        facebook.load();
        DuNativeAd.served.add(ad("D1"));
        DuNativeAd.served.add(ad("D2"));
        // Group of type 2 loads through DuNativeAd, and its members are wrapped as BaiduNativeAd.
        NativeAd du = NativeAd.createGroup(app, 2, 2, listener, "20001", 1000);
        du.load();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener fires once per group, not once per ad.
        assertEquals(2, loadedGroups.size());
        assertEquals("F2", facebook.getAd(1).getTitle());
        assertNull(facebook.getAd(2));
        assertTrue(du.getAd(0) instanceof BaiduNativeAd);
        assertEquals("D1 go", du.getAd(0).getCallToAction());
        // Reloading the DU group with a single queued ad replaces its contents: D3 takes index 0
        // and index 1 becomes null.
        DuNativeAd.served.add(ad("D3"));
        du.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D3 go", du.getAd(0).getCallToAction());
        assertNull(du.getAd(1));
        // setCacheTime on a group is passed on to its member ads.
        facebook.setCacheTime(7);
        assertEquals(7, facebook.getAd(0).getCacheTime());

        manager.loadedAds.put(SLOT, facebook);
        AdEventListener slotListener = facebook.getAd(0).getListener();
        // With a group already loaded for the slot, getNativeAd hands back the member at the asked
        // index instead of loading again.
        assertSame(facebook.getAd(1), manager.getNativeAd(SLOT, 1, listener, 0, true));
        com.facebook.ads.NativeAd.served.add(ad("G1"));
        com.facebook.ads.NativeAd.served.add(ad("G2"));
        // preloadNativeAd puts a fresh group in loadedAds. The new first ad keeps the old ad's
        // listener, and the old group is emptied.
        manager.preloadNativeAd(SLOT, 2, listener, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        NativeAd fresh = manager.loadedAds.get(SLOT);
        assertEquals("G1", fresh.getAd(0).getTitle());
        assertSame(slotListener, fresh.getAd(0).getListener());
        assertNull(facebook.getAd(0));
    }

    @Test
    public void createAdViewBuildsEachTypeAndFallsBackToLauncherIcon() {
        com.facebook.ads.NativeAd.served.add(ad("Bound"));
        NativeAd ad = NativeAd.create(app, 1, null, SLOT, 1000);
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        // A slot built with no loaded ad shows the launcher icon as its drawable.
        AdSlotView slot = new AdSlotView(app, null, SLOT, 0, null);
        assertEquals(R.drawable.ic_launcher, shadowOf(slot.getAdDrawable()).getCreatedFromResId());
        // Ad types 1 to 5 map in order to these view classes, and each view keeps its title in its
        // own view id.
        Class<?>[] types = {BigAdView.class, TitleIconAdView.class, BottomBannerAdView.class, ThemeAdView.class, BigThemeAdView.class};
        int[] titles = {R.id.ad_adview_title, R.id.text_adview_title, R.id.ad_adview_title, R.id.text_theme_adviewtitle, R.id.ad_adview_title};
        for (int type = 1; type <= 5; type++) {
            // Children and adView are cleared before each type so that createAdView builds a new
            // view instead of reusing the last one.
            slot.removeAllViews();
            slot.adView = null;
            slot.adType = type;
            slot.createAdView();
            assertSame(types[type - 1], slot.adView.getClass());
            slot.adView.setNativeAdBase(ad);
            assertEquals("Bound", ((TextView) slot.adView.findViewById(titles[type - 1])).getText().toString());
        }
        assertEquals(View.VISIBLE, slot.getVisibility());
    }
}
