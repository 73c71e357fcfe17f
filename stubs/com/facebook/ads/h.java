package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's InterstitialAd (the ad service is not rebuilt here). No fill
 * unless a test has handed it interstitials through {@link #served}; answers are posted to the
 * main looper. It has no screen to show, so a shown ad is dismissed at once.
 */
public class h implements a_2 {
    /** How many interstitials the stand-in still serves; only a test sets it. */
    public static int served = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private j listener;
    private boolean loaded = false;

    public h(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (served > 0) {
                    served--;
                    loaded = true;
                    listener.a(h.this);
                } else {
                    listener.a(h.this, c_2.NO_FILL);
                }
            }
        });
    }

    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(h.this);
                    listener.d(h.this);
                }
            }
        });
    }

    public void b() {
        listener = null;
        loaded = false;
    }
}
