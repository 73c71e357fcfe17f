/*
 * Runs the app startup against the local server and prints one line per grid cell. The header line
 * gives the activate button's label, and each theme line gives the theme's name and which icon it
 * shows. It waits until the grid holds more than the header before printing, and stops the server
 * itself because it has no teardown method.
 */
package com.brinedor.fotoime_skin;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.keyboard.blue.night.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

/**
 * Starts the app as Android does (manifest Application, then the launcher activity) against the
 * local server stand-in and prints what the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.recyclerview_main);
        // More than one child means at least one theme cell is bound besides the header. idleUntil
        // throws after its retries otherwise.
        LocalServers.idleUntil(() -> grid.getChildCount() > 1);

        System.out.println("== " + app.getString(R.string.app_name) + " (themes from " + MainActivity.themeListUrl + ")");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            Button activate = cell.findViewById(R.id.btn_active);
            // Only the header cell has the activate button, so finding one marks the header.
            if (activate != null) {
                System.out.println("[header] button: " + activate.getText());
                continue;
            }
            TextView name = cell.findViewById(R.id.tv_theme_item_name);
            // A theme cell shows either the download icon or the ad icon, as ThemeScreenTest
            // checks, so the download icon's visibility alone decides the label.
            boolean download = cell.findViewById(R.id.iv_theme_item_download_icon).getVisibility() == View.VISIBLE;
            System.out.println("[theme] " + name.getText() + (download ? " (download icon)" : " (ad icon)"));
        }
        server.stop();
    }
}
