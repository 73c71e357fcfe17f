package com.brinedor.plugin.network;

import android.os.Looper;

import com.b.a.a.a_2;
import com.b.a.a.d;
import com.b.a.a.n;
import com.b.a.a.q;

public class NetworkRequester {
    private static a_2 looperClient = new a_2();
    /**
     * The second client is used when the calling thread has no Looper to deliver callbacks on.
     */
    private static a_2 backgroundClient = new q();

    static {
        // Both clients get the same 20000 ms limits.
        looperClient.b(20000);
        backgroundClient.b(20000);
        looperClient.a(20000);
        backgroundClient.a(20000);
    }

    public static void request(String url, n params, d responseHandler) {
        // Threads without a Looper go to the background client; UI and other Looper threads use
        // the looper client.
        if (Looper.myLooper() == null) {
            backgroundClient.a(url, params, responseHandler);
        } else {
            looperClient.a(url, params, responseHandler);
        }
    }
}
