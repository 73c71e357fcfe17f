package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.b.a.a.a_2;
import com.b.a.a.d;
import com.b.a.a.n;

public class AdNetworkHelper {

	/**
	 * Sends the request through the shared client configured once in the static block below.
	 */
	public static void requestAd(String url, n params ,d responseHandler){
		client.a(url, params, responseHandler);
	}

	private static a_2 client ;
	static{
        // One client is shared by every request from this class.
        client = new a_2();
        // Both timeouts are in milliseconds; 20000 equals 20 * 1000, twenty seconds each.
        client.b(20000);
      	client.a(20 * 1000);
	}
	/**
	 * True only when an active network exists and is connected; null active info counts as
	 * offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
		return activeInfo != null && activeInfo.isConnected();
	}


}
