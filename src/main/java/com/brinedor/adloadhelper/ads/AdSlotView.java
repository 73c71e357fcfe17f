/*
 * Slot view that stays GONE until an ad is bound, getting native ads for its placement from
 * AdLoadManager and showing them in an AdContainerView child. setup hides the slot and, when the
 * network is up, calls loadAndBindView, which binds any ready ad the manager returns and also
 * waits for listener callbacks. The load callbacks and showBaiduAd share the same steps: attach
 * the child, give it the ad, record currentAd, tell adListener. When a FacebookNativeAd fails,
 * showBaiduAd falls back to the ad cached in baiduAd, which loadAndBindView requests for unindexed
 * slots showing nothing.
 */
package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.brinedor.adloadhelper.R;
import com.brinedor.adloadhelper.ads.nativead.FacebookNativeAd;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;

import java.util.Timer;

/**
 * 统一广告view，并且管理自己的adView view。对内由viewgroup包含adview
 */
public class AdSlotView extends LinearLayout {

    /**
     * cacheTime and autoReload are only forwarded to the manager on each load.
     */
    protected int cacheTime = 0;
    protected String placementId = null;
    protected boolean autoReload = false;
    /**
     * The ad last recorded as shown; null keeps the fallback paths open, and a fresh ad equal to
     * it is not rebound.
     */
    protected NativeAd currentAd = null;
    protected AdContainerView adView = null;
    protected int adType;
    protected AdEventListener adListener = null;
    /**
     * -1 marks a slot with no widget position; only such slots request the fallback ad.
     */
    protected int adIndex = -1;
    protected boolean enabled = true;

    public AdSlotView(Context context, AdContainerView adView, String placementId, int cacheTime,
                         AdEventListener listener) {
        super(context);
        this.adView = adView;
        this.adListener = listener;
        // Always passes -1 for adType and adIndex and true for autoReload; only placementId and
        // cacheTime come from the caller.
        setup(context, -1, placementId, -1, true, cacheTime);
    }

    protected void setup(Context context, int adType, String placementId, int adIndex, boolean autoReload, int cacheTime){
        this.adType = adType;
        this.cacheTime = cacheTime;
        this.placementId = placementId;
        this.autoReload = autoReload;
        this.adIndex = adIndex;
        // Stays hidden until AdContainerView.setNativeAdBase shows its parent, this slot, on a
        // bind.
        setVisibility(View.GONE);
        // Offline, no load starts; refresh or reload must be called later.
        if(AdNetworkHelper.isNetworkAvailable(getContext())){
            loadAd(adIndex);
        }
    }

    /**
     * 返回该slot是第几个 widget，若没有则返回-1
     */
    public int getAdIndex() {
        return adIndex;
    }

    public Drawable getAdDrawable() {
        Drawable drawable = null;
        if (null != adView) {
            drawable = adView.getDrawable();
        }

        // Uses the launcher icon when there is no child view or it gives no drawable; every
        // container shown returns null from getDrawable.
        return drawable == null ? getResources().getDrawable(
                R.drawable.ic_launcher) : drawable;
    }

    protected void loadAd(int adIndex) {

        loadAndBindView(adIndex);
    }

    /**
     * Loads again with the stored index through the same path as setup.
     */
    public void refresh() {
        loadAndBindView(adIndex);
    }

    /**
     * Called from click callbacks. Reloads only when the manager has a node for the placement
     * flagged reload-on-click; a missing node means no reload.
     */
    protected void checkReload(String placementId) {
        Log.d("Brinedor_Ads", "checkReload: start");
        AdCacheNode cacheNode = AdLoadManager.getInstance().getAdNode(placementId);
        if (cacheNode != null && cacheNode.isReloadOnClick()) {
            Log.d("Brinedor_Ads", "checkReload: succ");
            reload();
        }
    }

    public void reload() {
        // In single mode this slot neither preloads nor binds; loadAndBindView returns early in
        // the same way.
        if (AdLoadManager.getInstance().isSingleMode()) {
            return;
        }
        // Fetches a fresh ad. The callbacks match those in loadAndBindView, except that a
        // FacebookNativeAd failure is posted through errorHandler.
        AdLoadManager.getInstance().preloadNativeAd(placementId, adIndex, new AdEventListener() {

            @Override
            public void onAdLoaded(NativeAd adBase) {
                // Creates a child when none exists. A child not on screen is re-added after
                // clearing the slot, and the getParent check keeps addView from throwing for a
                // view that already has a parent.
                if (adView == null) {
                    createAdView();
                } else {
                    if (!adView.isShown()) {
                        removeAllViews();
                        if (adView != null && adView.getParent() == null) {
                            addView(adView);
                        }
                    }
                }

                if (adView != null) {
                    // A null ad is still recorded and reported, but it is not bound.
                    if (null != adBase) {
                        adView.setNativeAdBase(adBase);
                    }
                }

                currentAd = adBase;

                if (adListener != null) {
                    adListener.onAdLoaded(adBase);
                }

            }

            @Override
            public void onAdClicked(NativeAd ad) {
                checkReload(ad.getPlacementId());
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
            }

            @Override
            public void onAdLoadError(NativeAd adBase) {
                Log.d("Brinedor_Ads", "reload adviewLoadError: " + adBase.getPlacementId());
                //FacebookNativeAd失败时改为显示Baidu广告
                if (adBase instanceof FacebookNativeAd) {
                    // Posting through errorHandler runs the fallback on the looper of the thread
                    // that constructed the slot, so views are changed on that thread.
                    Message m = new Message();
                    m.obj = adBase;
                    errorHandler.sendMessage(m);
                }else if (adListener != null) {
                    adListener.onAdLoadError(adBase);
                }
            }
        }, cacheTime, autoReload);

    }

    /**
     * Shared by setup, loadAd and refresh. The adIndex parameter goes to the manager, while the
     * fallback check reads the field.
     */
    protected void loadAndBindView(int adIndex) {

        if (AdLoadManager.getInstance().isSingleMode()) {
            return;
        }

        // getNativeAd may return a ready ad at once and also report later through this listener;
        // both routes bind to the same child view.
        NativeAd adBase = AdLoadManager.getInstance().getNativeAd(placementId, adIndex, new AdEventListener() {

            @Override
            public void onAdLoaded(NativeAd adBase) {
                Log.i("Brinedor_Ads", "loadAndBindView: adviewLoad");
                if (adView == null) {
                    createAdView();
                } else {
                    if (!adView.isShown()) {
                        removeAllViews();
                        if (adView != null && adView.getParent() == null) {
                            addView(adView);
                        }
                    }
                }

                if (adView != null) {
                    if (null != adBase) {
                        adView.setNativeAdBase(adBase);
                    }
                }

                currentAd = adBase;

                if (adListener != null) {
                    adListener.onAdLoaded(adBase);
                }
            }

            @Override
            public void onAdClicked(NativeAd ad) {
                Log.i("Brinedor_Ads", "loadAndBindView: adviewClick");
                checkReload(ad.getPlacementId());
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
            }

            @Override
            public void onAdLoadError(NativeAd adBase) {
                Log.d("Brinedor_Ads", "adviewLoadError: " + adBase.getPlacementId());
                //FacebookNativeAd失败时改为显示Baidu广告
                if (adBase instanceof FacebookNativeAd) {
                    // The fallback runs directly here, without errorHandler.
                    showBaiduAd(adBase);
                }else if (adListener != null) {
                    adListener.onAdLoadError(adBase);
                }
            }
        }, cacheTime, autoReload);

        // Binds the returned ad at once only if it differs from the one shown and has finished
        // loading; otherwise binding is left to the callbacks.
        if (adBase != null && adBase != currentAd && adBase.isLoaded()) {
            if (adView == null) {
                createAdView();
            } else {
                if (!adView.isShown()) {
                    removeAllViews();
                    if (adView != null && adView.getParent() == null) {
                        addView(adView);
                    }
                }
            }

            if (adView != null) {
                adView.setNativeAdBase(adBase);
            }

            currentAd = adBase;
        }

        /**
         * BaiduAds
         * */
        if(currentAd == null && this.adIndex == -1 && baiduAd == null){
            Log.i("Brinedor_Ads", "BaiduAds request Start");
            baiduAd = AdLoadManager.getInstance().requestAd(placementId, new AdEventListener() {
                @Override
                public void onAdLoaded(NativeAd adBase) {
                    Log.i("Brinedor_Ads", "loadBaiduAds succ:" + adBase.getPlacementId());
                    baiduAd = adBase;
                }

                @Override
                public void onAdClicked(NativeAd ad) {
                    Log.i("Brinedor_Ads", "adviewClick");
                    if (adListener != null) {
                        adListener.onAdClicked(ad);
                    }
                }

                @Override
                public void onAdLoadError(NativeAd ad) {
                    // A fallback failure is only logged; nothing is shown or reported.
                    Log.i("Brinedor_Ads", "loadBaiduAds adviewLoadError :" + ad.getPlacementId());
                    //这里不用显示
                }
            });
        }

    }

    /**
     * False when nothing is bound; otherwise the bound ad's own loaded state.
     */
    public boolean getIsLoadSuccessed() {
        if (currentAd != null) {
            return currentAd.isLoaded();
        }
        return false;
    }

    /**
     * Reads the ad stored in the child view, not currentAd; returns null when there is no child
     * view.
     */
    public NativeAd getNativeAdBase() {

        if (adView != null) {
            return adView.getNativeAdBase();
        }

        return null;

    }

    public void createAdView() {

        // adType values 1 to 5 each pick a layout. Any other value creates nothing, leaving a null
        // adView null, so nothing is added.
        switch (adType) {
            case 1: {
                adView = new BigAdView(this, getContext());
                break;
            }
            case 2: {
                adView = new TitleIconAdView(this, getContext());
                break;
            }
            case 3: {
                adView = new BottomBannerAdView(this, getContext());
                break;
            }
            case 4: {
                adView = new ThemeAdView(this, getContext());
                break;
            }
            case 5: {
                adView = new BigThemeAdView(this, getContext());
                break;
            }
        }
        if (adView != null) {
            addView(adView);
        }

    }

    /**
     * timer管理
     * */
    Timer timer = null;
    /**
     * TimeoutTask.run cancels and nulls this task and the timer after posting to timeoutHandler.
     */
    TimeoutTask timeoutTask = null;
    Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    /**
     * Handles failures posted from preloadNativeAd by calling showBaiduAd with the failed ad.
     */
    Handler errorHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showBaiduAd((NativeAd) msg.obj);
            return false;
        }
    });

    /**
     * Baidu广告缓存
     * */
    protected NativeAd baiduAd = null;

    /**
     * Shows the fallback only when nothing is bound and the cached fallback has loaded; otherwise
     * adListener gets the failure of the original ad.
     */
    private void showBaiduAd(NativeAd nativeAd){
        Log.d("Brinedor_Ads", "showBaiduAd : "+nativeAd.getPlacementId());
        if(currentAd == null && baiduAd != null && baiduAd.isLoaded()){
            Log.d("Brinedor_Ads", "showBaiduAd -- 2");
            if (adView == null) {
                // Clears leftover children so the new container is the only one.
                removeAllViews();
                createAdView();
            } else {
                if (!adView.isShown()) {
                    removeAllViews();
                    if (adView != null && adView.getParent() == null) {
                        addView(adView);
                    }
                }
            }

            if (adView != null) {
                Log.d("Brinedor_Ads", "showBaiduAd -- updateLayout");
                adView.setNativeAdBase(baiduAd);
            }

            currentAd = baiduAd;

            if (adListener != null) {
                adListener.onAdLoaded(baiduAd);
            }
        }else {
            Log.d("Brinedor_Ads", "showBaiduAd -- error");
            if (adListener != null) {
                adListener.onAdLoadError(nativeAd);
            }
        }
    }
}
