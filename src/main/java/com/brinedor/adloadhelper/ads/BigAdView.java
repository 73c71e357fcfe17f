/*
 * Large-image ad layout. The constructor inflates the layout into itself and caches its widgets.
 * setNativeAdBase fills the title, body and button text, lets the ad draw its media, choice icon
 * and small icon into their views, and registers only the button for clicks. It then hands the ad
 * to the base class, which stores it and reveals the slot.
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

/**
 * 该类表示一个大图广告view
 */
public class BigAdView extends AdContainerView {
	private LinearLayout mediaContent;
	private ImageView iconView;
	private ImageView smallIconView;
	private TextView titleView;
	private TextView bodyView;
	private Button ctaButton;
	private final AdSlotView adSlot;

	public BigAdView(AdSlotView adSlot, Context context) {
		super(context);
		this.adSlot = adSlot;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.big_adview_type_layout,
				this, true);
		mediaContent = (LinearLayout)findViewById(R.id.ad_mediaview_content);
		iconView = (ImageView) findViewById(R.id.ad_icon_index);
		smallIconView = (ImageView) findViewById(R.id.ad_little_icon_content);
		titleView = (TextView) findViewById(R.id.ad_adview_title);
		bodyView = (TextView) findViewById(R.id.ad_adview_body);
		ctaButton = (Button) findViewById(R.id.ad_view_btn);
	}

	@Override
	public void setNativeAdBase(NativeAd nativeAd) {
		titleView.setText(nativeAd.getTitle());
		bodyView.setText(nativeAd.getBody());
		ctaButton.setText(nativeAd.getCallToAction());
		
		// The base call comes last, so the slot becomes visible only once every widget is filled.
		nativeAd.renderLayout(mediaContent);
		nativeAd.setAdChoiceIcon(iconView);
		nativeAd.loadIcon(smallIconView);
		nativeAd.registerView(ctaButton);
		super.setNativeAdBase(nativeAd);
	}

}
