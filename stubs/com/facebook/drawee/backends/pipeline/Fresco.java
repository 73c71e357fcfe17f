package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * Stand-in for Fresco's entry point (not served here). SimpleDraweeView hands its images to the
 * image loader that AdLoadManager sets up, so there is no pipeline of its own to start.
 */
public class Fresco {

    public static void initialize(Context context) {
    }
}
