/*
 * Themed large-ad layout, inflated into itself at construction. setNativeAdBase copies the title,
 * body and call-to-action text, and lets the ad place its choice icon, media and icon image into
 * the cached views. It registers the button as the clickable view and finally passes the ad to
 * AdContainerView, which stores it and shows the parent slot.
 */
package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.adloadhelper.R;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;

public class BigThemeAdView extends AdContainerView{
	private ImageView imageView;
	private TextView titleView;
	private TextView bodyView;
	private ImageView iconView;
	private Button ctaButton;
	private LinearLayout mediaView;
	
	private final AdSlotView adSlot;

	public BigThemeAdView(AdSlotView adSlot, Context context) {
		super(context);
		this.adSlot = adSlot;
		initViews();
	}
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.bigadview_in_theme_layout, this, true);
		imageView = (ImageView) findViewById(R.id.ad_adview_image);
		titleView = (TextView) findViewById(R.id.ad_adview_title);
		bodyView = (TextView) findViewById(R.id.ad_adview_body);
		ctaButton = (Button) findViewById(R.id.ad_adview_btn);
		mediaView = (LinearLayout) findViewById(R.id.ad_adview_mediaview);
		iconView = (ImageView) findViewById(R.id.ad_adview_icon_index);
	}
	@Override
	public void setNativeAdBase(NativeAd nativeAd) {
		titleView.setText(nativeAd.getTitle());
		bodyView.setText(nativeAd.getBody());
		ctaButton.setText(nativeAd.getCallToAction());
		nativeAd.setAdChoiceIcon(iconView);
		nativeAd.renderLayout(mediaView);
		nativeAd.loadIcon(imageView);
		nativeAd.registerView(ctaButton);
		super.setNativeAdBase(nativeAd);
	}

}
