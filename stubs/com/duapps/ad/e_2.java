package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the DU ad SDK's DuNativeAd (the ad service is not rebuilt here). No fill unless a
 * test has handed it ads through {@link #served}; answers are posted to the main looper. A view
 * registered with {@link #a(View)} reports its clicks to the listener.
 */
public class e_2 {
    /** Ads the stand-in serves, each {title, body, call to action, icon URL, image URL}; only a test adds them. */
    public static final Queue<String[]> served = new ConcurrentLinkedQueue<String[]>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private c_2 listener;
    private com.duapps.ad.b.a.a_2 ad;

    public e_2(Context context, int pid, int cacheSize) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void c() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String[] next = served.poll();
                if (next != null) {
                    ad = new com.duapps.ad.b.a.a_2(next);
                }
                if (listener == null) {
                    return;
                }
                if (next != null) {
                    listener.a(e_2.this);
                } else {
                    listener.a(e_2.this, a_2.NO_FILL);
                }
            }
        });
    }

    public void d() {
        listener = null;
        ad = null;
    }

    public String e() {
        return ad.g();
    }

    public String f() {
        return ad.f();
    }

    public String g() {
        return ad.d();
    }

    public String h() {
        return ad.c();
    }

    public String i() {
        return ad.e();
    }

    public void a(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(e_2.this);
                }
            }
        });
    }
}
