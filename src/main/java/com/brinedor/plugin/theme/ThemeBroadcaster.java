/*
 * Sends one broadcast announcing this app as a theme. The extras carry the package name and the
 * app_name and theme_type strings, and the action is actionPrefix followed by ".theme.action". The
 * intent names no component or package, so any receiver registered for that action gets it.
 */
package com.brinedor.plugin.theme;

import android.content.Context;
import android.content.Intent;

import com.brinedor.keyboard.blue.night.R;

public class ThemeBroadcaster extends ThemePlugin {

    private static final String TAG = ThemeBroadcaster.class.getSimpleName();

    public ThemeBroadcaster(String actionPrefix) {
        super(actionPrefix);
    }

    public void broadcastTheme(Context context) {
        sendThemeIntent(context);
    }

    private void sendThemeIntent(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra("themePackageName", context.getPackageName());
        broadcastIntent.putExtra("themeName", context.getString(R.string.app_name));
        broadcastIntent.putExtra("themeType", context.getString(R.string.theme_type));
        broadcastIntent.setAction(actionPrefix + ".theme.action");
        context.sendBroadcast(broadcastIntent);
    }

}
