package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (not served here): remembers that the app initialised it with its kits.
 */
public class Fabric {
    private static boolean initialized = false;

    /**
     * Kits are ignored here, unlike Fabric, which initialises each.
     */
    public static void with(Context context, Object... kits) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
