/*
 * Holds one entry of the ad configuration JSON: the ad id, its cache lifetime in milliseconds, a
 * DU id, optional replacement ids and a click-to-reload flag. The constructor reads every value
 * from a JSONObject and, only on a fresh install, makes a one-off random choice of whether
 * to_fb_id replaces the regular id. getActiveId then reports whichever id applies, and
 * AdLoadManager keeps the nodes keyed by adId.
 */
package com.brinedor.adloadhelper.ads;

import android.text.TextUtils;
import android.util.Log;

import java.util.Random;

import org.json.JSONObject;

/**
 * json 文件的节点
 */
public class AdCacheNode {
    private static final String TAG = "Brinedor_Ads";

    public String adId;
    public long cacheTime;
    public String duId;

    private String fromFbId;
    private String toFbId;
    private int rateAds;
    private boolean useToFbId;
    private boolean reloadOnClick;
    /**
     * Read in the constructor for freshInstall, so the owner must set that flag before nodes are
     * built.
     */
    final AdLoadManager owner;


    public AdCacheNode(AdLoadManager owner, JSONObject obj) {
        this.owner = owner;
        adId = null;
        cacheTime = 0;
        duId = null;
        toFbId = null;
        fromFbId = null;
        rateAds = 0;
        useToFbId = false;
        reloadOnClick = false;
        // optString gives an empty string when fb_id is absent, so adId is never null after
        // construction.
        adId = obj.optString("fb_id");
        String controlTime = obj.optString("cache_time");
        if (!TextUtils.isEmpty(controlTime)) {
            // Seconds become milliseconds, so "30" gives 30000; a non-numeric value makes
            // Long.valueOf throw out of the constructor.
            cacheTime = Long.valueOf(controlTime) * 1000;
        }
        if (obj.has("du_id")) {
            duId = obj.optString("du_id");
        }
        if (obj.has("from_fb_id")) {
            fromFbId = obj.optString("from_fb_id");
        }
        if (obj.has("to_fb_id")) {
            toFbId = obj.optString("to_fb_id");
        }
        if (obj.has("rate_ads")) {
            rateAds = obj.optInt("rate_ads", 0);
            // nextInt(rateAds) returns 0 to rateAds-1 and only 1 matches, so rate_ads 4 gives a
            // one-in-four chance; the draw happens once per constructed node.
            if (owner.freshInstall && rateAds > 0 && new Random().nextInt(rateAds) == 1) {
                useToFbId = true;
            }
        }
        if (obj.has("click_to_reload")) {
            reloadOnClick = obj.optBoolean("click_to_reload");
            Log.d(TAG, "AdCacheNode: kReloadAds --" + reloadOnClick);
        }
    }

    String getActiveId() {
        // A chosen to_fb_id wins over from_fb_id.
        if (useToFbId) {
            return toFbId;
        }
        if (fromFbId != null) {
            return fromFbId;
        }
        return adId;
    }

    boolean isReloadOnClick() {
        return reloadOnClick;
    }
}
