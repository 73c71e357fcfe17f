/*
 * Bottom banner ad layout whose views are cached once at construction from an inflated layout.
 * Binding sets the text fields and lets the ad load its choice icon and image. It registers the
 * whole RelativeLayout click area rather than just the button, so that region is what gets
 * registered for taps. The base class then stores the ad and reveals the slot.
 */
package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.adloadhelper.R;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;

public class BottomBannerAdView extends AdContainerView {

    private ImageView iconView;
    private TextView titleView;
    private TextView bodyView;
    private Button ctaButton;
    private ImageView imageView;
    private RelativeLayout clickArea;
    private final AdSlotView adSlot;

    public BottomBannerAdView(AdSlotView adSlot, Context context) {
        super(context);
        this.adSlot = adSlot;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.theme_bottom_banner_adview_type_layout, this,
                true);
        iconView = (ImageView) findViewById(R.id.ad_adview_icon_index);
        imageView = (ImageView) findViewById(R.id.ad_adview_image);
        bodyView = (TextView) findViewById(R.id.ad_adview_body);
        titleView = (TextView) findViewById(R.id.ad_adview_title);
        ctaButton = (Button) findViewById(R.id.ad_adview_btn);
        clickArea = (RelativeLayout) findViewById(R.id.ad_adview_click_area);

    }

    @Override
    public void setNativeAdBase(NativeAd nativeAd) {
        titleView.setText(nativeAd.getTitle());
        bodyView.setText(nativeAd.getBody());
        ctaButton.setText(nativeAd.getCallToAction());
        nativeAd.setAdChoiceIcon(iconView);
        nativeAd.loadIcon(imageView);
        // Unlike the larger layouts, no renderLayout call is made here.
        nativeAd.registerView(clickArea);
        super.setNativeAdBase(nativeAd);
    }
}
