/*
 * Sends GET requests through one of two shared clients, each with 20-second connect and response
 * timeouts. A thread with a Looper uses the async client, which delivers callbacks through that
 * looper. A thread without one uses SyncHttpClient, which blocks the caller and runs the handler
 * on the calling thread.
 */
package com.brinedor.plugin.network;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

public class NetworkRequester {
    private static AsyncHttpClient looperClient = new AsyncHttpClient();
    private static AsyncHttpClient backgroundClient = new SyncHttpClient();

    static {
        looperClient.setConnectTimeout(20000);
        backgroundClient.setConnectTimeout(20000);
        looperClient.setResponseTimeout(20000);
        backgroundClient.setResponseTimeout(20000);
    }

    public static void request(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (Looper.myLooper() == null) {
            backgroundClient.get(url, params, responseHandler);
        } else {
            looperClient.get(url, params, responseHandler);
        }
    }
}
