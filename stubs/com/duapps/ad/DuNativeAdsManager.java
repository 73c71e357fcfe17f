package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DU ad SDK's ads manager (the ad service is not rebuilt here): a load takes up
 * to the asked count of the ads a test handed to {@link DuNativeAd#served}; with none it answers no
 * fill. Answers are posted to the main looper.
 */
public class DuNativeAdsManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int count;
    private AdListArrivalListener listener;

    public DuNativeAdsManager(Context context, int pid, int count) {
        this.count = count;
    }

    public void setListener(AdListArrivalListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<NativeAd> ads = new ArrayList<NativeAd>();
                String[] ad;
                while (ads.size() < count && (ad = DuNativeAd.served.poll()) != null) {
                    ads.add(new NativeAd(ad));
                }
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.onAdError(AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(ads);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
