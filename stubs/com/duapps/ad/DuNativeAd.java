package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the DU ad SDK's DuNativeAd (the ad service is not rebuilt here). No fill unless a
 * test has handed it ads through {@link #served}; answers are posted to the main looper. A view
 * registered with {@link #registerViewForInteraction(View)} reports its clicks to the listener.
 */
public class DuNativeAd {
    /** Ads the stand-in serves, each {title, body, call to action, icon URL, image URL}; only a test adds them. */
    public static final Queue<String[]> served = new ConcurrentLinkedQueue<String[]>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DuAdListener listener;
    private NativeAd ad;

    public DuNativeAd(Context context, int pid, int cacheSize) {
    }

    public void setAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String[] next = served.poll();
                if (next != null) {
                    ad = new NativeAd(next);
                }
                if (listener == null) {
                    return;
                }
                if (next != null) {
                    listener.onAdLoaded(DuNativeAd.this);
                } else {
                    listener.onError(DuNativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        ad = null;
    }

    public String getTitle() {
        return ad.getAdTitle();
    }

    public String getShortDesc() {
        return ad.getAdBody();
    }

    public String getIconUrl() {
        return ad.getAdIconUrl();
    }

    public String getImageUrl() {
        return ad.getAdCoverImageUrl();
    }

    public String getCallToAction() {
        return ad.getAdCallToAction();
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(DuNativeAd.this);
                }
            }
        });
    }
}
