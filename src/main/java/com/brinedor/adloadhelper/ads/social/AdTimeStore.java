/*
 * Reads and writes two long values per placement in one private preferences file. Each key is a
 * fixed prefix plus the placement id, and every call reopens the file through prefs. A placement
 * that was never written reads as 0 for both values.
 */
package com.brinedor.adloadhelper.ads.social;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-placement last load time and cache time (both ms), kept in SharedPreferences so they
 * outlive the process.
 */
public class AdTimeStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sharePreferences_adtime", Context.MODE_PRIVATE);
    }

    public static long getLastLoadTime(Context context, String placementId) {
        return prefs(context).getLong("last_load_" + placementId, 0);
    }

    public static void setLastLoadTime(Context context, String placementId, long time) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after this call already sees the new time.
        prefs(context).edit().putLong("last_load_" + placementId, time).apply();
    }

    public static long getCacheTime(Context context, String placementId) {
        return prefs(context).getLong("cache_time_" + placementId, 0);
    }

    public static void setCacheTime(Context context, String placementId, long cacheTime) {
        prefs(context).edit().putLong("cache_time_" + placementId, cacheTime).apply();
    }
}
