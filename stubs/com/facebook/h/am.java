package com.facebook.h;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's share attachment: a bitmap or a URI of one app call, with the
 * URL that the share dialog reads it from.
 */
public class am {
    final UUID callId;
    final String name;
    final Bitmap bitmap;
    final Uri uri;

    am(UUID callId, Bitmap bitmap, Uri uri) {
        this.callId = callId;
        this.bitmap = bitmap;
        this.uri = uri;
        this.name = UUID.randomUUID().toString();
    }

    /** The attachment's URL: a web URI as it is, anything else through the attachment provider. */
    public String a() {
        if (uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            return uri.toString();
        }
        return "content://com.facebook.app.FacebookContentProvider/" + callId + "/" + name;
    }
}
