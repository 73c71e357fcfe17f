package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager: static callbacks by request code.
 */
public class CallbackManagerImpl {
    private static final Map<Integer, Callback> staticCallbacks = new HashMap<Integer, Callback>();

    /** An activity result for one request code. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public static synchronized void registerStaticCallback(int requestCode, Callback callback) {
        if (!staticCallbacks.containsKey(requestCode)) {
            staticCallbacks.put(requestCode, callback);
        }
    }

    public static synchronized Callback getStaticCallback(int requestCode) {
        return staticCallbacks.get(requestCode);
    }
}
