/*
 * Adapts a Facebook Audience Network native ad to the NativeAd interface. The listener constructor
 * builds an ad whose id comes from AdLoadManager.getFbId(placementId). The listener-less
 * constructor expects an ad injected with setNativeAd, as the group loader does. In both paths an
 * AdListener updates loaded and lastLoadTime and relays events to the listener field, which is
 * read at callback time, so a listener set later still receives them. load() requests only when
 * the network is up, and release() destroys the ad and drops the listener.
 */
package com.brinedor.adloadhelper.ads.nativead;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.adloadhelper.DrawableRes;
import com.brinedor.adloadhelper.ads.AdEventListener;
import com.brinedor.adloadhelper.ads.AdLoadManager;
import com.brinedor.adloadhelper.ads.AdNetworkHelper;

import java.util.Calendar;

public class FacebookNativeAd extends NativeAd {

    /**
     * Null when placementId was null, before setNativeAd in the listener-less path, and after
     * release.
     */
    com.facebook.ads.NativeAd nativeAd;

    public FacebookNativeAd(Context context, int adType, AdEventListener listener, String placementId, long cacheTime) {
        super(context, adType, listener, placementId, cacheTime);
        initAd();
    }

    /**
     * No SDK ad is created here, so setNativeAd must come before load or any getter.
     */
    public FacebookNativeAd(Context context, int adType, String placementId, long cacheTime) {
        super(context, adType, null, placementId, cacheTime);
    }

    /**
     * Expects an ad that has already loaded, so it is marked loaded and timestamped at once.
     */
    public void setNativeAd(com.facebook.ads.NativeAd ad) {
        nativeAd = ad;
        lastLoadTime = Calendar.getInstance()
                .getTimeInMillis();
        loaded = true;

        // Replaces whatever listener the SDK ad had, routing its later error and click events to
        // this wrapper.
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.i("FbNativeAd", "onError: " + adError.getErrorMessage());
                loaded = false;

                if (null != listener) {
                    listener.onAdLoadError(FacebookNativeAd.this);
                }

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

                lastLoadTime = Calendar.getInstance()
                        .getTimeInMillis();
                loaded = true;

                if (null != listener) {
                    listener.onAdLoaded(FacebookNativeAd.this);
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                if (null != listener) {
                    listener.onAdClicked(FacebookNativeAd.this);
                }

            }
        });
    }

    private void initAd() {

        if (null != placementId) {
            // The placement key is mapped through AdLoadManager.getFbId before it reaches the SDK.
            nativeAd = new com.facebook.ads.NativeAd(context,
                    AdLoadManager.getInstance()
                            .getFbId(placementId));

            nativeAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    Log.i("FbNativeAd", "onError Message: " + adError.getErrorMessage());
                    Log.i("FbNativeAd", "fb onError code: " + adError.getErrorCode());
                    loaded = false;

                    if (null != listener) {
                        listener.onAdLoadError(FacebookNativeAd.this);
                    }

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    Log.i("FbNativeAd", "fb onAdLoaded：" + nativeAd.getAdTitle());

                    lastLoadTime = Calendar.getInstance()
                            .getTimeInMillis();
                    loaded = true;

                    if (null != listener) {
                        listener.onAdLoaded(FacebookNativeAd.this);
                    }

                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    Log.i("FbNativeAd", "onAdClicked--mCurrentListener is null:" + (null == listener));
                    if (null != listener) {
                        listener.onAdClicked(FacebookNativeAd.this);
                    }

                }
            });
        }

    }

    @Override
    public void load() {
        // An offline call returns early and leaves loaded and the listener untouched.
        if (!AdNetworkHelper.isNetworkAvailable(context)) {
            return;
        }

        if (null != nativeAd) {
            Log.i("FbNativeAd", "loadAds");
            nativeAd.loadAd();
        }

    }

    @Override
    public void release() {
        if (null != nativeAd) {
            nativeAd.destroy();
            // Nulling the ad makes a later load() a no-op.
            nativeAd = null;
            listener = null;
        }
    }


    /**
     * Reads straight from the SDK ad, so nativeAd must be set and not yet released; the same holds
     * for the other getters and view methods below.
     */
    @Override
    public String getTitle() {
        return nativeAd.getAdTitle();
    }

    @Override
    public String getCallToAction() {
        return nativeAd.getAdCallToAction();

    }

    @Override
    public String getBody() {
        return nativeAd.getAdBody();
    }

    @Override
    public void loadIcon(ImageView view) {
        // The SDK's static helper downloads the icon asynchronously into the view.
        com.facebook.ads.NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), view);
    }

    @Override
    public void renderLayout(LinearLayout layout) {
        layout.removeAllViews();
        // The MediaView renders the ad's media. Its width fills the layout and its height wraps
        // the content.
        com.facebook.ads.MediaView adView = new com.facebook.ads.MediaView(context);
        adView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setNativeAd(nativeAd);
        layout.addView(adView);

    }

    @Override
    public void registerView(View view) {
        // Hands the view to the SDK for click handling; clicks come back through onAdClicked on
        // the listener installed above.
        nativeAd.registerViewForInteraction(view);
    }

    @Override
    public void setAdChoiceIcon(ImageView view) {
        view.setImageResource(DrawableRes.ad_choice);
    }
}
