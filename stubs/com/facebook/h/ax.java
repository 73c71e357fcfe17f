package com.facebook.h;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's utilities that the share code calls.
 */
public class ax {

    /** Maps each element; null results are left out. */
    public static <T, K> List<K> a(List<T> list, bb<T, K> mapper) {
        List<K> result = new ArrayList<K>();
        for (T item : list) {
            K mapped = mapper.a(item);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    /** Puts the value unless it is null or empty. */
    public static void a(Bundle bundle, String key, String value) {
        if (value != null && value.length() > 0) {
            bundle.putString(key, value);
        }
    }

    /** Puts the URI as text unless it is null. */
    public static void a(Bundle bundle, String key, Uri uri) {
        a(bundle, key, a(uri));
    }

    public static String a(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
