/*
 * Robolectric tests of the ad slot in MainActivity's header, run against the local server. They
 * cover a Facebook ad filling the header and reloading on click, an expired cached ad reloading on
 * refresh, a DU ad shown when Facebook has no fill, and a slot that stays hidden with no fill at
 * all. The last test checks that the interstitial loads only with the Facebook app installed and
 * only once its cache time has passed since the last load, which AdTimeStore records.
 */
package com.brinedor.adloadhelper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.adloadhelper.ads.social.AdTimeStore;
import com.brinedor.adview.KbThemeBottomBigAdView;
import com.brinedor.fotoime_skin.LocalServers;
import com.brinedor.fotoime_skin.MainActivity;
import com.brinedor.keyboard.blue.night.R;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HeaderAdTest extends AdTestBase {

    /** The header's ad container once the theme list was asked for: a missing list means no rebind. */
    private ViewGroup headerContainer(String themeList, String lastRequest) throws InterruptedException {
        // The theme list URL must be set before the activity is built, since the activity requests
        // the list while starting.
        LocalServers.setThemeListUrl(server.url(themeList));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.ll_foto_skin_main_ad_container);
        // The named request serves as the signal that loading has settled: by default the last
        // theme preview, or the ad icon when no list is served.
        LocalServers.idleUntil(() -> server.requests.contains(lastRequest));
        return container;
    }

    private ViewGroup headerContainer() throws InterruptedException {
        return headerContainer("plugin_themes.json", "/previews/ocean.png");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void facebookAdFillsHeaderAndClickReloads() throws Exception {
        // A stored config with cache_time 600 and click_to_reload true is written before init, so
        // the slot picks it up and a click on the ad reloads it.
        app.getSharedPreferences("sharePreferences_cachetime", 0).edit().putString("allads_cachetimes",
                "{\"AdViewId\":[{\"fb_id\":\"" + SLOT + "\",\"cache_time\":\"600\",\"du_id\":\"1\",\"click_to_reload\":true}]}").commit();
        // An empty config URL makes init use only the stored config.
        manager.init(app, 1, "", "ad_key_theme_time.json");
        NativeAd.served.add(ad("First"));
        ViewGroup container = headerContainer("missing.json", "/previews/ad_icon.png");
        AdSlotView slot = (AdSlotView) container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, slot.getVisibility());
        KbThemeBottomBigAdView adView = (KbThemeBottomBigAdView) slot.getChildAt(0);
        assertEquals("First", text(adView, R.id.kb_theme_bottom_ad_adview_title_head));
        assertEquals("First body", text(adView, R.id.kb_theme_bottom_ad_adview_head_title_body));
        assertEquals("First go", text(adView, R.id.kb_theme_bottom_ad_adview_footer));
        ImageView corner = adView.findViewById(R.id.kb_theme_bottom_ad_adview_title_righttop_icon);
        // The top-right corner holds the ad_choice drawable.
        assertEquals(R.drawable.ad_choice, shadowOf(corner.getDrawable()).getCreatedFromResId());
        // The body area holds a MediaView as its first child.
        assertTrue(((ViewGroup) adView.findViewById(R.id.kb_theme_bottom_ad_adview_body)).getChildAt(0) instanceof MediaView);

        // A second queued ad is what the click-triggered reload receives.
        NativeAd.served.add(ad("Second"));
        adView.findViewById(R.id.kb_theme_bottom_ad_adview_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Second", text(adView, R.id.kb_theme_bottom_ad_adview_title_head));
    }

    @Test
    public void expiredCachedAdIsReloadedOnRefresh() throws Exception {
        NativeAd.served.add(ad("Old"));
        AdSlotView slot = (AdSlotView) headerContainer().getChildAt(0);
        // Cache time 0 plus a 5 ms sleep makes the cached ad older than its cache time, so refresh
        // loads New.
        manager.loadedAds.get(SLOT).setCacheTime(0);
        Thread.sleep(5);
        NativeAd.served.add(ad("New"));
        slot.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New", text(slot, R.id.kb_theme_bottom_ad_adview_title_head));
    }

    @Test
    public void duAdStandsInWhenFacebookHasNoFill() throws Exception {
        // Only a DU ad is queued, so the Facebook load finds nothing and the DU ad fills the slot.
        DuNativeAd.served.add(ad("Du"));
        AdSlotView slot = (AdSlotView) headerContainer().getChildAt(0);
        // baiduAd is loaded through an HTTP answer, so the test waits for it before calling
        // refresh.
        LocalServers.idleUntil(() -> slot.baiduAd != null && slot.baiduAd.isLoaded());
        slot.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Du", text(slot, R.id.kb_theme_bottom_ad_adview_title_head));
        assertEquals(View.VISIBLE, slot.getVisibility());
    }

    @Test
    public void slotStaysHiddenWithoutAnyFill() throws Exception {
        // With the list missing and no ads queued, the container and the slot both end up GONE,
        // and nothing is stored for the slot.
        ViewGroup container = headerContainer("missing.json", "/missing.json");
        AdSlotView slot = (AdSlotView) container.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, slot.getVisibility());
        assertFalse(slot.getIsLoadSuccessed());
        assertNull(manager.loadedAds.get(SLOT));
    }

    @Test
    public void interstitialOnlyWithFacebookAppAndAfterCacheTime() throws Exception {
        String id = "YOUR_FACEBOOK_PLACEMENT_ID";
        // One queued interstitial; the count drops to 0 only when a load takes it.
        InterstitialAd.served = 1;
        // Without the Facebook app, starting the activity loads no interstitial.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(manager.facebookAd);
        assertEquals(1, InterstitialAd.served);

        installFacebook();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, InterstitialAd.served);
        long loadTime = AdTimeStore.getLastLoadTime(app, id);
        // The load stamps the last load time with the current time, which here must be within the
        // last minute.
        assertTrue(System.currentTimeMillis() - loadTime < 60000);
        assertTrue(manager.facebookAd != null);
        // After one second of looper time the manager has dropped its interstitial reference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(manager.facebookAd);

        InterstitialAd.served = 1;
        // A launch right after the last load is still inside the placement's cache time, so
        // nothing loads.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, InterstitialAd.served);
        // A cache time of 1 ms and a 5 ms sleep put the last load past the cache time, so the next
        // launch loads.
        AdTimeStore.setCacheTime(app, id, 1);
        Thread.sleep(5);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, InterstitialAd.served);

        InterstitialAd.served = 1;
        Thread.sleep(5);
        long shown = System.currentTimeMillis();
        AdTimeStore.setLastLoadTime(app, "OTHER_PLACEMENT", shown);
        // OTHER_PLACEMENT was stamped just now, so the call with 60000 loads nothing and keeps
        // that time. The call with 0 takes the only queued ad and stamps a new time.
        manager.loadFacebookAd(app, id, 0);
        manager.loadFacebookAd(app, "OTHER_PLACEMENT", 60000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, InterstitialAd.served);
        assertTrue(AdTimeStore.getLastLoadTime(app, id) >= shown);
        assertEquals(shown, AdTimeStore.getLastLoadTime(app, "OTHER_PLACEMENT"));
    }
}
