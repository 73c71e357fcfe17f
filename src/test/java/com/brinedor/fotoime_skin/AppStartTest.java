/*
 * Starts the app the way the manifest does and checks what its Application set up: the application
 * class, the plugin package prefix, the image loader, two ad nodes and a receiver for the time
 * tick. It then opens the launcher activity and checks that the first grid cell carries the
 * activate button.
 */
package com.brinedor.fotoime_skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.brinedor.adloadhelper.ads.AdLoadManager;
import com.brinedor.adloadhelper.ads.CacheTimeReceiver;
import com.brinedor.keyboard.blue.night.R;
import com.brinedor.plugin.PluginConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServers.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void manifestApplicationSetsUpAndLauncherShowsGrid() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KeyboardThemeApplication);
        // The plugin package prefix is set from the foto_theme_id string resource.
        assertEquals(app.getString(R.string.foto_theme_id), PluginConfig.packagePrefix);
        assertTrue(ImageLoader.getInstance().isInited());
        // The test makes no init call, so these ad nodes come from the Application's own startup.
        assertNotNull(AdLoadManager.getInstance().getAdNode("YOUR_PLACEMENT_ID"));
        assertNotNull(AdLoadManager.getInstance().getAdNode("YOUR_FACEBOOK_PLACEMENT_ID"));
        // ACTION_TIME_TICK reaches only receivers registered at runtime, so the check looks at the
        // registered receivers rather than the manifest.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof CacheTimeReceiver
                        && w.intentFilter.hasAction(Intent.ACTION_TIME_TICK)));

        // The launch intent is resolved from the manifest's launcher entry, as a home screen would
        // do.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_main);
        // Cell 0 is the header, and its button shows the btn_active label even before any themes
        // load.
        Button activate = grid.getChildAt(0).findViewById(R.id.btn_active);
        assertEquals(app.getString(R.string.btn_active), activate.getText().toString());
    }
}
