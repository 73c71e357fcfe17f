package com.duapps.ad.stats;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the DU ad SDK's stats reporter: each report is written to the log under the tag
 * "StatsReporter", where a run can read it.
 */
public class StatsReporter {

    public static void report(Context context, int code, long elapsedMs) {
        Log.w("StatsReporter", "priority fetch failed: code " + code + ", " + elapsedMs + " ms");
    }
}
