/*
 * Receives the time broadcasts AdLoadManager registers and, once the refresh interval has passed
 * since the owner's lastUpdateTime, triggers a config fetch. Preferences are opened lazily on the
 * first broadcast, using the receiving context.
 */
package com.brinedor.adloadhelper.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class CacheTimeReceiver extends BroadcastReceiver {
    private boolean initialized = false;
    private SharedPreferences prefs;
    final AdLoadManager owner;

    public CacheTimeReceiver(AdLoadManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!initialized) {
            initPrefs(context);
        }
        refreshIfDue();
    }

    private void initPrefs(Context context) {
        prefs = context.getSharedPreferences("sharePreferences_cachetime", Context.MODE_PRIVATE);
        initialized = true;
    }

    private void refreshIfDue() {
        // Interval in milliseconds from the server's updateCacheTime, defaulting to two hours
        // (7,200,000). lastUpdateTime starts at 0, so the first broadcast always fetches.
        long interval = prefs.getLong("update_time_from_service", 2 * 60 * 60 * 1000);
        long now = System.currentTimeMillis();
        if (now - owner.lastUpdateTime > interval) {
            owner.fetchCacheTimes();
            // Recorded even when fetchCacheTimes returned early without a network, so the next try
            // waits a full interval.
            owner.lastUpdateTime = now;
        }
    }
}
