package com.duapps.ad.base;

import android.content.Context;

import com.duapps.ad.priority.PriorityRefreshHandler;

/**
 * Stand-in for the DU ad SDK's DuAdNetwork.init: keeps the app's ad config JSON and starts the
 * ad-source priority refresh.
 */
public class DuAdNetwork {

    public static void init(Context context, String configJson) {
        AdConfig.init(configJson);
        new PriorityRefreshHandler(context).schedule();
    }
}
