/*
 * Theme ad layout with a title, a content area and a button. Binding sets the title, lets the ad
 * render into contentLayout, sets the button text and places the choice icon. It then registers
 * the button for clicks and finally calls the base class, which stores the ad and makes the parent
 * visible.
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

public class ThemeAdView extends AdContainerView {

	private ImageView iconView;
	private TextView titleView;
	private LinearLayout contentLayout;
	private Button ctaButton;
	private final AdSlotView adSlot;

	public ThemeAdView(AdSlotView adSlot, Context context) {
		super(context);
		this.adSlot = adSlot;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.bigadview_theme_layout,
				this, true);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		titleView = (TextView) findViewById(R.id.text_theme_adviewtitle);
		ctaButton = (Button) findViewById(R.id.btn_theme_adview);
		iconView = (ImageView) findViewById(R.id.ad_icon_index);
	}

	@Override
	public void setNativeAdBase(NativeAd nativeAd) {
		titleView.setText(nativeAd.getTitle());
		// No body text is set in this layout; the ad's content goes through renderLayout into
		// contentLayout instead.
		nativeAd.renderLayout(contentLayout);
		ctaButton.setText(nativeAd.getCallToAction());
		nativeAd.setAdChoiceIcon(iconView);
		nativeAd.registerView(ctaButton);

		super.setNativeAdBase(nativeAd);
	}

}
