package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's utilities that the share code calls.
 */
public class Utility {

    /** One value to another. */
    public interface Mapper<T, K> {
        K apply(T value);
    }

    /** Maps each element; null results are left out. */
    public static <T, K> List<K> map(List<T> list, Mapper<T, K> mapper) {
        // Null list throws, empty result returns empty; the SDK returns null instead.
        List<K> result = new ArrayList<K>();
        for (T item : list) {
            K mapped = mapper.apply(item);
            if (mapped != null) {
                result.add(mapped);
            }
        }
        return result;
    }

    /** Puts the value unless it is null or empty. */
    public static void putNonEmptyString(Bundle bundle, String key, String value) {
        if (value != null && value.length() > 0) {
            bundle.putString(key, value);
        }
    }

    /** Puts the URI as text unless it is null. */
    public static void putUri(Bundle bundle, String key, Uri uri) {
        putNonEmptyString(bundle, key, getUriString(uri));
    }

    public static String getUriString(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
