/*
 * Shared setup for the ad tests. Before each test it starts the local server and takes the
 * Robolectric application and the AdLoadManager singleton. It then clears the singleton's loaded
 * and loading ads, its interstitial and its last update time, along with the static served queues
 * of NativeAd and DuNativeAd and the InterstitialAd count. All of this is static or singleton
 * state that would otherwise carry over from one test to the next.
 */
package com.brinedor.adloadhelper.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.brinedor.fotoime_skin.LocalServers;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

/** The local server, the app, and an ad manager and ad network stand-ins cleared of earlier tests. */
public abstract class AdTestBase {
    static final String SLOT = "YOUR_PLACEMENT_ID";
    LocalServer server;
    Application app;
    AdLoadManager manager;

    @Before
    public void setUp() throws Exception {
        server = LocalServers.start();
        app = RuntimeEnvironment.getApplication();
        manager = AdLoadManager.getInstance();
        manager.loadedAds.clear();
        manager.loadingAds.clear();
        manager.facebookAd = null;
        manager.lastUpdateTime = 0;
        NativeAd.served.clear();
        DuNativeAd.served.clear();
        InterstitialAd.served = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fields of one served ad: title, body, call to action, icon URL and image URL. For example,
     * "F1" gives "F1 body" and "F1 go".
     */
    String[] ad(String title) {
        return new String[] {title, title + " body", title + " go", server.url("previews/ad_icon.png"), server.url("previews/ad_image.png")};
    }

    /**
     * Adds a package named as the Facebook app to the shadow package manager. The load type choice
     * and the interstitial loading depend on it.
     */
    void installFacebook() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
    }
}
