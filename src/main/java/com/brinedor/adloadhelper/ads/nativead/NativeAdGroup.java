/*
 * Loads several native ads in one request and hands them out by index. The constructor only builds
 * the Facebook NativeAdsManager or the DU DuNativeAdsManager for adType and registers its
 * callback; load() sends the request. On arrival the callback replaces the map with wrappers
 * numbered from 0, each given its SDK ad through setNativeAd. It then notifies the group's
 * listener once for the whole batch. Children have no listener of their own until copyFrom or
 * setListener gives them one.
 */
package com.brinedor.adloadhelper.ads.nativead;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.NativeAdsManager;
import com.brinedor.adloadhelper.ads.AdEventListener;
import com.brinedor.adloadhelper.ads.AdNetworkHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdGroup extends NativeAd {
    static final String TAG = NativeAdGroup.class.getSimpleName();

    /**
     * Keys run from 0 to n-1 without gaps, which getAd relies on when it compares id with size.
     */
    HashMap<Integer, NativeAd> ads = new HashMap<Integer, NativeAd>();
    NativeAdsManager facebookManager = null;
    private com.duapps.ad.DuNativeAdsManager baiduLoader = null;

    public NativeAdGroup(Context context, int adType, AdEventListener listener, String placementId, long cacheTime, int adCount) {
        super(context, adType, listener, placementId, cacheTime);
        this.adCount = adCount;
        // Despite its name, this call only builds the manager and its callback; no request is sent
        // until load().
        loadAds(adCount);
    }

    public void loadAds(final int count) {
        switch (adType) {
            case 1: // Facebook
                // Unlike FacebookNativeAd, placementId is passed to the manager as is, without
                // AdLoadManager.getFbId.
                facebookManager = new NativeAdsManager(context,
                        placementId, count);

                facebookManager.setListener(new NativeAdsManager.Listener() {
                    @Override
                    public void onAdsLoaded() {

                        // Asks the manager for up to count ads; it may have returned fewer, and
                        // the entries of an earlier batch are dropped.
                        ads.clear();
                        for (int i = 0; i < count; i++) {
                            com.facebook.ads.NativeAd ad = facebookManager.nextNativeAd();
                            if (ad == null) {
                                break;
                            }

                            // Children are built without a listener, so their own clicks reach no
                            // one until copyFrom or setListener assigns one.
                            FacebookNativeAd facebookNativeAd = new FacebookNativeAd(context, adType, placementId, cacheTime);
                            facebookNativeAd.setNativeAd(ad);
                            ads.put(i, facebookNativeAd);
                        }

                        // Restamps the group's load time on arrival, overriding the stamp set at
                        // request time in load().
                        lastLoadTime = Calendar.getInstance()
                                .getTimeInMillis();

                        if (null != listener) {
                            listener.onAdLoaded(NativeAdGroup.this);
                        }

                    }

                    @Override
                    public void onAdError(com.facebook.ads.AdError error) {
                        // The map is not cleared on error, so the ads of a previous batch stay
                        // available through getAd.
                        if (null != listener) {
                            listener.onAdLoadError(NativeAdGroup.this);
                        }
                    }
                });

                break;

            case 2: // Baidu
                Log.d(TAG, "initAllNativeAds: LOADBAIDU");
                baiduLoader = new com.duapps.ad.DuNativeAdsManager(
                        context, Integer.valueOf(placementId), count);
                baiduLoader.setListener(new com.duapps.ad.AdListArrivalListener() {

                    @Override
                    public void onAdLoaded(List loadedAds) {
                        Log.d(TAG, "initAllNativeAds: onAdLoaded");
                        // Uses the returned list size rather than count, so the group may hold
                        // fewer ads than requested; the entries of an earlier batch are dropped.
                        ads.clear();
                        for (int i = 0; i < loadedAds.size(); i++) {
                            com.duapps.ad.entity.strategy.NativeAd ad = (com.duapps.ad.entity.strategy.NativeAd) loadedAds.get(i);
                            BaiduNativeAd baiduNativeAd = new BaiduNativeAd(context, adType, placementId, cacheTime);
                            // setNativeAd stamps each child as loaded at this moment, giving it
                            // its own expiry clock.
                            baiduNativeAd.setNativeAd(ad);
                            ads.put(i, baiduNativeAd);
                        }

                        lastLoadTime = Calendar.getInstance()
                                .getTimeInMillis();

                        if (null != listener) {
                            listener.onAdLoaded(NativeAdGroup.this);
                        }
                    }

                    @Override
                    public void onAdError(com.duapps.ad.AdError error) {
                        if (null != listener) {
                            listener.onAdLoadError(NativeAdGroup.this);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void load() {
        if (!AdNetworkHelper.isNetworkAvailable(context)) {
            return;
        }
        // Only one of the two managers exists for a given adType, so at most one request is sent.
        if (facebookManager != null) {
            facebookManager.loadAds();
        }

        if (null != baiduLoader) {
            baiduLoader.load();
        }
        // Stamped at request time; the arrival callback stamps the time again.
        lastLoadTime = Calendar.getInstance()
                .getTimeInMillis();
    }

    @Override
    public NativeAd getAd(int id) {
        // For example, with 3 ads held, ids 0 to 2 return wrappers and 3 returns null. A negative
        // id finds no key in the HashMap and also yields null.
        if (id >= ads.size())
            return null;

        return ads.get(id);
    }

    @Override
    public void copyFrom(NativeAd newAd) {

        // Any other NativeAd subtype makes this cast throw ClassCastException.
        NativeAdGroup group = (NativeAdGroup) newAd;

        // Walks this group's adCount and carries each child's listener to the child at the same
        // index of newAd. Indices missing on either side are skipped.
        for(int i=0;i<getAdCount();i++){
            NativeAd adSrc = this.getAd(i);
            NativeAd adDest = group.getAd(i);
            if(adSrc != null && adDest != null){
                adDest.setListener(adSrc.getListener());
            }
        }
    }

    @Override
    public void release() {


        // Children go first, so each destroys its SDK ad before the managers are detached.
        for (Map.Entry<Integer, NativeAd> entry : ads.entrySet()) {
            NativeAd ad = entry.getValue();
            ad.release();
        }

        ads.clear();


        if (facebookManager != null) {
            // Removing the callback keeps a late batch from refilling the cleared map.
            facebookManager.setListener(null);
        }

        if (null != baiduLoader) {
            baiduLoader.setListener(null);
            baiduLoader.destroy();
            baiduLoader = null;
        }
    }

    @Override
    public void setCacheTime(long cachedTime) {

        // Children from a later batch take the group's cacheTime field when they are created, so
        // updating the field below covers them too.
        for (Map.Entry<Integer, NativeAd> entry : ads.entrySet()) {
            NativeAd ad = entry.getValue();
            ad.setCacheTime(cachedTime);
        }

        this.cacheTime = cachedTime;
    }
}
