package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent (the served versions lack these calls): every event and
 * session boundary is written to the log under the tag "FlurryAgent", where a run can read it.
 */
public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    /**
     * Ignored here, like two later setters; Flurry applies them.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init " + apiKey);
    }

    public static void setContinueSessionMillis(long millis) {
    }

    public static void setReportLocation(boolean reportLocation) {
    }

    public static void logEvent(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    public static void onStartSession(Context context) {
        Log.i(TAG, "onStartSession");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession");
    }
}
