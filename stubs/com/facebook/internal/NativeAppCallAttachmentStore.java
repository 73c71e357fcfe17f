package com.facebook.internal;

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
public class NativeAppCallAttachmentStore {
    private static final Map<UUID, List<Attachment>> stored = new ConcurrentHashMap<UUID, List<Attachment>>();

    /**
     * A bitmap or a URI of one app call, with the URL that the share dialog reads it from.
     */
    public static class Attachment {
        final UUID callId;
        final String name;
        final Bitmap bitmap;
        final Uri uri;

        Attachment(UUID callId, Bitmap bitmap, Uri uri) {
            this.callId = callId;
            this.bitmap = bitmap;
            this.uri = uri;
            this.name = UUID.randomUUID().toString();
        }

        /** The attachment's URL: a web URI as it is, anything else through the attachment provider. */
        public String getAttachmentUrl() {
            if (uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
                return uri.toString();
            }
            // No app id here; the SDK puts the app id between provider name and call id.
            return "content://com.facebook.app.FacebookContentProvider/" + callId + "/" + name;
        }
    }

    public static Attachment createAttachment(UUID callId, Bitmap bitmap) {
        return new Attachment(callId, bitmap, null);
    }

    public static Attachment createAttachment(UUID callId, Uri uri) {
        return new Attachment(callId, null, uri);
    }

    public static void addAttachments(Collection<Attachment> attachments) {
        for (Attachment attachment : attachments) {
            List<Attachment> list = stored.get(attachment.callId);
            if (list == null) {
                list = new ArrayList<Attachment>();
                stored.put(attachment.callId, list);
            }
            list.add(attachment);
        }
    }

    /** The attachments stored for a call. */
    public static List<Attachment> getAttachments(UUID callId) {
        List<Attachment> list = stored.get(callId);
        return list == null ? new ArrayList<Attachment>() : list;
    }
}
