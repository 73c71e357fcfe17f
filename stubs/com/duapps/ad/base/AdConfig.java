package com.duapps.ad.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the DU ad SDK's config: the config JSON given at init, whose "native" entries'
 * "pid"s are the slot ids, and the app key from the manifest meta-data "app_license".
 */
public class AdConfig {
    private static AdConfig instance = new AdConfig();

    private final HashSet<Integer> slotIds = new HashSet<Integer>();

    public static void init(String configJson) {
        AdConfig config = new AdConfig();
        try {
            JSONArray natives = new JSONObject(configJson).optJSONArray("native");
            for (int i = 0; natives != null && i < natives.length(); i++) {
                JSONObject item = natives.optJSONObject(i);
                if (item != null && item.optInt("pid") > 0) {
                    config.slotIds.add(item.optInt("pid"));
                }
            }
        } catch (JSONException e) {
            Logger.debug("AdConfig", "no slots in config: " + configJson);
        }
        instance = config;
    }

    public static AdConfig getAdConfig(Context context) {
        return instance;
    }

    public HashSet<Integer> getSlotIds() {
        return slotIds;
    }

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("app_license", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
