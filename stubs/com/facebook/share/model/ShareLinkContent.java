/*
 * Keeps its values from a public constructor, where the Facebook SDK builds this content through
 * ShareLinkContent.Builder.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's link content: link, title, description, image.
 */
public class ShareLinkContent {
    private final Uri contentUrl;
    private final String title;
    private final String description;
    private final Uri imageUrl;

    public ShareLinkContent(Uri contentUrl, String title, String description, Uri imageUrl) {
        this.contentUrl = contentUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getContentDescription() {
        return description;
    }

    public String getContentTitle() {
        return title;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }
}
