/*
 * Base type and factory for native ads. It holds the shared state (placement, cache time, load
 * time, loaded flag, listener) and provides do-nothing defaults that the network subclasses
 * override. The static factories choose FacebookNativeAd or BaiduNativeAd by adType, or a
 * NativeAdGroup when several ads are wanted. Expiry is measured against cacheTime from
 * lastLoadTime, which subclasses set when an ad arrives.
 */
package com.brinedor.adloadhelper.ads.nativead;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.adloadhelper.ads.AdEventListener;

import java.util.Calendar;

public class NativeAd {

    /**
     * Epoch milliseconds, set when an ad arrives. From its initial 0, isExpired reports expired
     * unless cacheTime exceeds the current epoch time.
     */
    protected long lastLoadTime = 0;
    protected long cacheTime = 0;
    protected String placementId = null;
    protected boolean loaded = false;
    protected Context context;
    protected int adType = 0;
    /**
     * Set only by NativeAdGroup; it stays 0 for single ads.
     */
    protected int adCount = 0;
    protected AdEventListener listener = null;



    public NativeAd(Context context, int adType, AdEventListener listener, String placementId, long cacheTime) {
        this.cacheTime = cacheTime;
        this.context = context;
        this.placementId = placementId;
        this.lastLoadTime = 0;
        this.loaded = false;
        this.listener = listener;
        this.adType = adType;
    }

    /**
     * adType 1 builds a FacebookNativeAd and 2 a BaiduNativeAd. Any other value returns null, so
     * callers must check the result.
     */
    public static NativeAd create(Context context, int adType, AdEventListener listener, String placementId, long cacheTime) {
        NativeAd ad = null;

        switch (adType) {
            case 1: // Facebook
                Log.i("NativeAdBase", "createAds: AD_ONLY_FACEBOOK");
                ad = new FacebookNativeAd(context, adType, listener, placementId, cacheTime);
                break;
            case 2: // Baidu
                Log.i("NativeAdBase", "createAds: AD_ONLY_BAIDU");
                ad = new BaiduNativeAd(context, adType, listener, placementId, cacheTime);
                break;
            default:
                break;
        }


        return ad;
    }

    /**
     * adCount fixes how many ads the group requests. The group's constructor builds the SDK
     * manager but does not start loading.
     */
    public static NativeAd createGroup(Context context, int adType, int adCount, AdEventListener listener, String placementId, long cacheTime) {
        return new NativeAdGroup(context, adType, listener, placementId, cacheTime, adCount);
    }

    public static NativeAd createBaidu(Context context, String placementId, AdEventListener listener, long cacheTime) {
        return new BaiduNativeAd(context, 2, listener, placementId, cacheTime);
    }

    public AdEventListener getListener() {
        return listener;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setCacheTime(long cachedTime) {
        this.cacheTime = cachedTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    // Backdates the load time so the ad expires about ten seconds from now
    public void resetLoadTime() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // For example, with cacheTime 60000, lastLoadTime is set 50000 ms back, so isExpired turns
        // true once more than 10000 ms have passed.
        lastLoadTime = nowTime - (cacheTime - 10 * 1000);
    }

    public boolean isExpired() {
        boolean isExpired = false;

        long nowTime = Calendar.getInstance().getTimeInMillis();

        // The comparison is strictly greater, so an elapsed time exactly equal to cacheTime still
        // counts as fresh.
        if ((nowTime - lastLoadTime) > cacheTime) {
            isExpired = true;

            // A true result restarts the clock, so a second call right after returns false;
            // callers must act on the first true.
            lastLoadTime = nowTime;
        }

        return isExpired;
    }

    public int getAdCount() {
        return adCount;
    }

    public void release() {
    }

    public void load() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Does nothing here; NativeAdGroup overrides it to carry child listeners across to a new
     * group.
     */
    public void copyFrom(NativeAd newAd) {

    }


    public String getTitle(){
        return "";
    }
    public String getCallToAction(){
        return "";
    }
    public String getBody(){
        return "";
    }
    public void loadIcon(ImageView view){};
    public void renderLayout(LinearLayout layout){};
    public void registerView(View view){};
    /**
     * Single ads return null; only NativeAdGroup returns children by index.
     */
    public NativeAd getAd(int id){return null;}
    public void setAdChoiceIcon(ImageView view){};

}
