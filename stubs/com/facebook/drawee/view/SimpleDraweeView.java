package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for Fresco's SimpleDraweeView (Fresco's AARs need support-v4, not served here): an
 * ImageView whose image URI is handed on to the app's image loader.
 */
public class SimpleDraweeView extends ImageView {

    /**
     * Only the XML constructor here; Fresco also offers SimpleDraweeView(Context).
     */
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        ImageLoader.getInstance().displayImage(uri == null ? null : uri.toString(), this);
    }
}
