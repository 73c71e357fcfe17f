package com.brinedor.plugin.util;

/**
 * Its logging method has an empty body, so calls have no effect.
 */
public class StatsLogger {

    public static void logEvent(String tag, String message) {
    }
}
