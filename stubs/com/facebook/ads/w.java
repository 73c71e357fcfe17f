package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Stand-in for Audience Network's NativeAdsManager (the ad service is not rebuilt here): a load
 * takes up to the asked count of the ads a test handed to {@link l#served}; with none it answers
 * no fill. Answers are posted to the main looper.
 */
public class w {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int count;
    private final LinkedList<l> ads = new LinkedList<l>();
    private x listener;

    public w(Context context, String placementId, int count) {
        this.count = count;
    }

    public void a(x listener) {
        this.listener = listener;
    }

    public void a() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                String[] ad;
                while (ads.size() < count && (ad = l.served.poll()) != null) {
                    ads.add(new l(ad));
                }
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.a(c_2.NO_FILL);
                } else {
                    listener.a();
                }
            }
        });
    }

    public l c() {
        return ads.poll();
    }
}
