/*
 * Wraps the DU ad SDK behind the NativeAd interface in one of two modes. Built with a listener, it
 * creates its own DuNativeAd for the placement, and load() attaches the callback that sets loaded
 * and lastLoadTime and forwards load, error and click events to the listener. Built without a
 * listener, it owns no loader and instead receives an already-fetched ad through setNativeAd, as
 * NativeAdGroup does. The title, body, call-to-action, icon, cover and view-registration methods
 * each check the injected ad first and fall back to the loader. Images are fetched asynchronously
 * with Universal Image Loader.
 */
package com.brinedor.adloadhelper.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duapps.ad.DuNativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brinedor.adloadhelper.DrawableRes;
import com.brinedor.adloadhelper.ads.AdEventListener;
import com.brinedor.adloadhelper.ads.AdNetworkHelper;

import java.util.Calendar;

public class BaiduNativeAd extends NativeAd {

    /**
     * Created only by the listener constructor, through initLoader. It stays null in the other
     * constructor or when the SDK constructor throws, and load() then does nothing.
     */
    private DuNativeAd loader = null;
    /**
     * Ad handed in by setNativeAd. When it is set, the getters and view methods read it in
     * preference to loader.
     */
    private com.duapps.ad.entity.strategy.NativeAd nativeAd = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in initLoader but attached to the loader only in load(), just before each
     * request.
     */
    private com.duapps.ad.DuAdListener adListener;

    String logTag = "Brinedor_Ads";

    public BaiduNativeAd(Context context, int adType, AdEventListener listener, String placementId, long cacheTime) {
        super(context, adType, listener, placementId, cacheTime);
        initLoader();
    }

    /**
     * Leaves loader and adListener unset, so this instance gets its content only through
     * setNativeAd.
     */
    public BaiduNativeAd(Context context, int adType, String placementId, long cacheTime) {
        super(context, adType, null, placementId, cacheTime);

    }

    /**
     * Marks the ad as freshly loaded at the moment it is injected, so isExpired counts cacheTime
     * from here.
     */
    public void setNativeAd(com.duapps.ad.entity.strategy.NativeAd ad) {
        nativeAd = ad;
        lastLoadTime = Calendar.getInstance()
                .getTimeInMillis();
        loaded = true;
    }

    private void initLoader() {
        if (null != placementId) {
            try {
                // Integer.valueOf throws NumberFormatException for a non-numeric placementId; the
                // catch then leaves loader null.
                loader = new DuNativeAd(context, Integer.valueOf(placementId), 1);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The callbacks read the listener field when they fire, so a listener swapped in later
            // with setListener still receives them.
            adListener = new com.duapps.ad.DuAdListener() {

                @Override
                public void onError(DuNativeAd ad, com.duapps.ad.AdError error) {
                    Log.d(logTag, "du onError: " + error.getErrorCode());
                    loaded = false;

                    if (null != listener) {
                        listener.onAdLoadError(BaiduNativeAd.this);
                    }
                }

                @Override
                public void onAdLoaded(DuNativeAd ad) {

                    // The time is stamped on arrival rather than at request, so expiry counts from
                    // the moment content is available.
                    lastLoadTime = Calendar.getInstance()
                            .getTimeInMillis();
                    loaded = true;

                    if (null != listener) {
                        listener.onAdLoaded(BaiduNativeAd.this);
                    }
                }

                @Override
                public void onClick(DuNativeAd ad) {

                    if (null != listener) {
                        listener.onAdClicked(BaiduNativeAd.this);
                    }
                }
            };

        }

    }

    @Override
    public void load() {

        // With no network no request is made and no callback fires, so the listener hears nothing
        // in that case.
        if (null != loader&&AdNetworkHelper.isNetworkAvailable(context)) {
            loader.setAdListener(adListener);
            loader.load();

        }

    }

    @Override
    public void release() {
        if (null != loader) {
            loader.destroy();
            loader = null;
            // Dropping the listener stops callbacks that arrive after destroy from reaching the
            // caller.
            listener = null;
        }

        if(null != nativeAd){
            nativeAd.destroy();
        }
    }


    @Override
    public String getTitle() {
        if(null != nativeAd){
            return nativeAd.getAdTitle();
        }

        // With no injected ad the text comes from the loader's own ad, so this path needs the
        // listener constructor and a completed load.
        return loader.getTitle();

    }


    @Override
    public String getBody() {
        if(null != nativeAd){
            return nativeAd.getAdBody();
        }

        return loader.getShortDesc();
    }

    @Override
    public String getCallToAction() {
        if(null != nativeAd){
            return nativeAd.getAdCallToAction();
        }

        return loader.getCallToAction();
    }

    @Override
    public void loadIcon(final ImageView view) {

        if(null!=nativeAd){
            // The icon downloads asynchronously, and the view is filled when the download
            // finishes.
            imageLoader.displayImage(nativeAd.getAdIconUrl(), view);
        }else{
            imageLoader.displayImage(loader.getIconUrl(), view);
        }
    }

    @Override
    public void renderLayout(LinearLayout layout) {
        // Clearing first means repeated calls replace the previous cover instead of stacking
        // views.
        layout.removeAllViews();
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if(null != nativeAd){
            // The loading listener only logs, so a failed download leaves the ImageView empty but
            // still attached.
            imageLoader.displayImage(nativeAd.getAdCoverImageUrl(), view, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    Log.i(logTag, "onLoadingStarted3");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Log.i(logTag, "onLoadingFailed3");

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Log.i(logTag, "onLoadingComplete3");
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    Log.i(logTag, "onLoadingCancelled3");
                }
            });
        }else{
            imageLoader.displayImage(loader.getImageUrl(), view, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    Log.i(logTag, "onLoadingStarted4");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Log.i(logTag, "onLoadingFailed4");

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Log.i(logTag, "onLoadingComplete4");
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    Log.i(logTag, "onLoadingCancelled4");
                }
            });
        }

        // The view is added right away, before the image arrives, so the layout shows an empty
        // slot until the download completes.
        layout.addView(view);
    }

    @Override
    public void registerView(View view) {
        // SDK exceptions are printed and swallowed, so a failed registration leaves the view
        // without click handling instead of crashing the caller.
        try {
            if(null != nativeAd){
                nativeAd.registerViewForInteraction(view);
            }else{
                loader.registerViewForInteraction(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAdChoiceIcon(ImageView view) {
        view.setImageResource(DrawableRes.ad_choice);
    }

}
