package com.duapps.ad.config.fetch;

import android.content.Context;

import com.duapps.ad.base.AdConfig;

/**
 * Stand-in for the DU ad SDK's priority check: fetching priorities is worth it once the config
 * names at least one slot.
 */
public class PriorityCheck {

    public static boolean isEnabled(Context context) {
        return !AdConfig.getAdConfig(context).getSlotIds().isEmpty();
    }
}
