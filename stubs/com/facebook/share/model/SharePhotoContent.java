package com.facebook.share.model;

import java.util.List;

/**
 * Stand-in for the Facebook SDK's photo content: its photos.
 */
public class SharePhotoContent {
    private final List<SharePhoto> photos;

    public SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }
}
