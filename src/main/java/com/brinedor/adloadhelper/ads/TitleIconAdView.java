/*
 * Compact ad layout with just a title and an icon, inflated at construction. Binding sets the
 * title, loads the icon image and registers the icon itself as the clickable view. The base class
 * then stores the ad and reveals the slot.
 */
package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.adloadhelper.R;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;

public class TitleIconAdView extends AdContainerView {

	private TextView titleView;

	private ImageView iconView;
	private final AdSlotView adSlot;

	public TitleIconAdView(AdSlotView adSlot, Context context) {
		super(context);
		this.adSlot = adSlot;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.app_adview_type_layout,
				this, true);
		titleView = (TextView) findViewById(R.id.text_adview_title);
		iconView = (ImageView) findViewById(R.id.img_adview_icon);
	}


	@Override
	public void setNativeAdBase(NativeAd nativeAd) {
		titleView.setText(nativeAd.getTitle());
		nativeAd.loadIcon(iconView);
		nativeAd.registerView(iconView);
		super.setNativeAdBase(nativeAd);
	}

}
