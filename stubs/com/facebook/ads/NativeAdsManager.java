package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Stand-in for Audience Network's NativeAdsManager (the ad service is not rebuilt here): a load
 * takes up to the asked count of the ads a test handed to {@link NativeAd#served}; with none it
 * answers no fill. Answers are posted to the main looper.
 */
public class NativeAdsManager {
    /** Loaded, error. */
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int count;
    private final LinkedList<NativeAd> ads = new LinkedList<NativeAd>();
    private Listener listener;

    /**
     * Context and placement id are ignored here, unlike Audience Network, which loads for that
     * placement.
     */
    public NativeAdsManager(Context context, String placementId, int count) {
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                String[] ad;
                while (ads.size() < count && (ad = NativeAd.served.poll()) != null) {
                    ads.add(new NativeAd(ad));
                }
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.onAdError(AdError.NO_FILL);
                } else {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public NativeAd nextNativeAd() {
        return ads.poll();
    }
}
