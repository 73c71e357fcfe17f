package com.duapps.ad.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DU ad SDK's ads manager (the ad service is not rebuilt here): a load takes up
 * to the asked count of the ads a test handed to {@link e_2#served}; with none it answers no
 * fill. Answers are posted to the main looper.
 */
public class b_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int count;
    private a_2 listener;

    public b_2(Context context, int pid, int count) {
        this.count = count;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<com.duapps.ad.b.a.a_2> ads = new ArrayList<com.duapps.ad.b.a.a_2>();
                String[] ad;
                while (ads.size() < count && (ad = e_2.served.poll()) != null) {
                    ads.add(new com.duapps.ad.b.a.a_2(ad));
                }
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.a(com.duapps.ad.a_2.NO_FILL);
                } else {
                    listener.a(ads);
                }
            }
        });
    }

    public void b() {
        listener = null;
    }
}
