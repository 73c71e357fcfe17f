package com.duapps.ad.d;

import android.content.Context;

import com.duapps.ad.base.AdConfig;
import com.duapps.ad.priority.PriorityRefreshHandler;

/**
 * Stand-in for the DU ad SDK's DuAdNetwork.init: keeps the app's ad config JSON and starts the
 * ad-source priority refresh.
 */
public class a_2 {

    public static void a(Context context, String configJson) {
        AdConfig.init(configJson);
        new PriorityRefreshHandler(context).schedule();
    }
}
