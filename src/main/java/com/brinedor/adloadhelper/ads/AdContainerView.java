/*
 * Base view for one rendered ad. Subclasses fill their widgets from a NativeAd, then call
 * setNativeAdBase here to store the ad and make the parent slot visible.
 */
package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.brinedor.adloadhelper.ads.nativead.NativeAd;

/**
 * 广告内容view的基类，绑定广告后显示父view
 */
public class AdContainerView extends LinearLayout {
    private NativeAd nativeAdBase;

    public AdContainerView(Context context) {
        super(context);
    }

    public void setNativeAdBase(NativeAd nativeAdBase) {
        this.nativeAdBase = nativeAdBase;
        if (getParent() != null) {
            ((View) getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning null here makes AdSlotView.getAdDrawable use its launcher icon.
     */
    public Drawable getDrawable() {
        return null;
    }

    public NativeAd getNativeAdBase() {
        return nativeAdBase;
    }

}
