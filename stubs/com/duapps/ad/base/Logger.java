package com.duapps.ad.base;

import android.util.Log;

/**
 * Stand-in for the DU ad SDK's logger: debug lines to the Android log.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
