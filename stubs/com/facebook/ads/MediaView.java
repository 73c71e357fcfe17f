package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for Audience Network's MediaView: shows the ad's image through the image loader.
 */
public class MediaView extends ImageView {

    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Image only, never video, unlike Audience Network.
        ImageLoader.getInstance().displayImage(nativeAd.ad[4], this);
    }
}
