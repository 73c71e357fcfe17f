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

    public Uri a() {
        return contentUrl;
    }

    public String e() {
        return description;
    }

    public String f() {
        return title;
    }

    public Uri g() {
        return imageUrl;
    }
}
