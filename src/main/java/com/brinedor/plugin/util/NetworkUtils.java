/*
 * Returns true when the active network, or failing that the mobile network, is both available and
 * connected. Any exception, such as a SecurityException without network-state permission, yields
 * false.
 */
package com.brinedor.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {

        boolean available = false;

        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if(activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()){
                available = true;
            }else if(mobNetInfo != null && mobNetInfo.isAvailable() && mobNetInfo.isConnected()){
                available = true;
            }else{
                available = false;
            }

        } catch (Exception e) {

            available = false;

        }

        return available;

    }
}
