/*
 * Static helpers for ad requests. One shared async HTTP client, built once with 20-second connect
 * and response timeouts, serves every GET. A connectivity check tells callers whether to request
 * at all.
 */
package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AdNetworkHelper {

	public static void requestAd(String url, RequestParams params ,AsyncHttpResponseHandler responseHandler){
		client.get(url, params, responseHandler);
	}

	private static AsyncHttpClient client ;
	static{
        client = new AsyncHttpClient();
        client.setConnectTimeout(20000);
      	client.setResponseTimeout(20 * 1000);
	}
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
		// A null active network means no connection; otherwise the network's connected state
		// decides.
		return activeInfo != null && activeInfo.isConnected();
	}


}
