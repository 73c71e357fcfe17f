package com.duapps.ad.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the DU ad SDK's preferences: the priority config per slot and what the priority
 * fetch stores, in SharedPreferences.
 */
public class AdPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("du_ad_prefs", Context.MODE_PRIVATE);
    }

    public static String getSlotPriority(Context context, int slotId) {
        return prefs(context).getString("priority_" + slotId, "");
    }

    public static void setSlotPriority(Context context, int slotId, String config) {
        prefs(context).edit().putString("priority_" + slotId, config).apply();
    }

    public static void setLogPriority(Context context, int priority) {
        prefs(context).edit().putInt("log_priority", priority).apply();
    }

    public static void setInmobiId(Context context, String id) {
        prefs(context).edit().putString("inmobi_id", id).apply();
    }

    public static void setTcppCacheTime(Context context, long cacheTime) {
        prefs(context).edit().putLong("tcpp_cache_time", cacheTime).apply();
    }

    public static void setDlCacheSize(Context context, int size) {
        prefs(context).edit().putInt("dl_cache_size", size).apply();
    }

    public static void updatePriorityFetchTime(Context context) {
        prefs(context).edit().putLong("priority_fetch_time", System.currentTimeMillis()).apply();
    }

    public static long getLastPriorityFetchTime(Context context) {
        return prefs(context).getLong("priority_fetch_time", 0);
    }

    /** If-Modified-Since time for SDK requests; 0 asks for a full answer. */
    public static long getRequestStamp(Context context) {
        return prefs(context).getLong("request_stamp", 0);
    }
}
