package com.facebook.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager: static callbacks by request code.
 */
public class f {
    private static final Map<Integer, g> staticCallbacks = new HashMap<Integer, g>();

    public static synchronized void a(int requestCode, g callback) {
        if (!staticCallbacks.containsKey(requestCode)) {
            staticCallbacks.put(requestCode, callback);
        }
    }

    public static synchronized g a(int requestCode) {
        return staticCallbacks.get(requestCode);
    }
}
