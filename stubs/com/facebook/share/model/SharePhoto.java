package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's photo: a bitmap or an image URI, and whether the user made it.
 */
public class SharePhoto {
    private final Bitmap bitmap;
    private final Uri imageUrl;
    private final boolean userGenerated;

    public SharePhoto(Bitmap bitmap, Uri imageUrl, boolean userGenerated) {
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
        this.userGenerated = userGenerated;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public boolean getUserGenerated() {
        return userGenerated;
    }
}
