package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for Audience Network's NativeAd (the ad service is not rebuilt here). No fill unless a
 * test has handed it ads through {@link #served}; answers are posted to the main looper. A view
 * registered with {@link #registerViewForInteraction(View)} reports its clicks to the listener.
 */
public class NativeAd implements Ad {
    /** Ads the stand-in serves, each {title, body, call to action, icon URL, image URL}; only a test adds them. */
    public static final Queue<String[]> served = new ConcurrentLinkedQueue<String[]>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    String[] ad;

    /** An image of the ad, by its URL. */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Both arguments are ignored here, unlike Audience Network, which loads for the placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    NativeAd(String[] ad) {
        this.ad = ad;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String[] next = served.poll();
                if (next != null) {
                    ad = next;
                }
                if (listener == null) {
                    return;
                }
                if (next != null) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        ad = null;
    }

    public String getAdTitle() {
        return ad[0];
    }

    public String getAdBody() {
        return ad[1];
    }

    public String getAdCallToAction() {
        return ad[2];
    }

    public Image getAdIcon() {
        return new Image(ad[3]);
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        ImageLoader.getInstance().displayImage(image.getUrl(), view);
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }
}
