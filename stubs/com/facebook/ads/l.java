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
 * registered with {@link #a(View)} reports its clicks to the listener.
 */
public class l implements a_2 {
    /** Ads the stand-in serves, each {title, body, call to action, icon URL, image URL}; only a test adds them. */
    public static final Queue<String[]> served = new ConcurrentLinkedQueue<String[]>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private d listener;
    String[] ad;

    public l(Context context, String placementId) {
    }

    l(String[] ad) {
        this.ad = ad;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public void a() {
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
                    listener.a(l.this);
                } else {
                    listener.a(l.this, c_2.NO_FILL);
                }
            }
        });
    }

    public void b() {
        listener = null;
        ad = null;
    }

    public String f() {
        return ad[0];
    }

    public String g() {
        return ad[1];
    }

    public String h() {
        return ad[2];
    }

    public String d() {
        return ad[3];
    }

    public static void a(String iconUrl, ImageView view) {
        ImageLoader.getInstance().displayImage(iconUrl, view);
    }

    public void a(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(l.this);
                }
            }
        });
    }
}
