package com.facebook.h;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Facebook SDK's attachment store: makes attachments of an app call and keeps
 * the ones handed to it, by call id.
 */
public class al {
    private static final Map<UUID, List<am>> stored = new ConcurrentHashMap<UUID, List<am>>();

    public static am a(UUID callId, Bitmap bitmap) {
        return new am(callId, bitmap, null);
    }

    public static am a(UUID callId, Uri uri) {
        return new am(callId, null, uri);
    }

    public static void a(Collection<am> attachments) {
        for (am attachment : attachments) {
            List<am> list = stored.get(attachment.callId);
            if (list == null) {
                list = new ArrayList<am>();
                stored.put(attachment.callId, list);
            }
            list.add(attachment);
        }
    }

    /** The attachments stored for a call. */
    public static List<am> a(UUID callId) {
        List<am> list = stored.get(callId);
        return list == null ? new ArrayList<am>() : list;
    }
}
