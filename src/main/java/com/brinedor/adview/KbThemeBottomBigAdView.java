/*
 * Builds a native-ad view by inflating its layout into itself and filling child views from a
 * NativeAd. The only constructor calls initViews after super, so every child field is set before
 * setNativeAdBase can be called. setNativeAdBase fills the text, icons and body, registers the
 * click area, and only then hands the ad to the superclass.
 */
package com.brinedor.adview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.adloadhelper.ads.AdContainerView;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;
import com.brinedor.keyboard.blue.night.R;

public class KbThemeBottomBigAdView extends AdContainerView 
{
	private ImageView leftTopIcon;
	
	private ImageView rightTopIcon;
	
	private LinearLayout bodyLayout;
	
	private TextView titleText;
	
	private TextView bodyText;
	
	private Button footerButton;
	
	private RelativeLayout areaLayout;

	public KbThemeBottomBigAdView(Context context) 
	{
		super(context);
		initViews();
	}

	private void initViews()
	{
		// attachToRoot is true, so the inflated views become children of this view and the
		// findViewById calls below can find them; each cast throws ClassCastException if the
		// layout uses a different widget type.
		LayoutInflater.from(getContext()).inflate(R.layout.kb_theme_bottom_big_adview_type_layout, this, true);
		
		leftTopIcon = (ImageView) findViewById(R.id.kb_theme_bottom_ad_adview_head_title_lefttop_icon);
		rightTopIcon = (ImageView) findViewById(R.id.kb_theme_bottom_ad_adview_title_righttop_icon);
		
		bodyLayout = (LinearLayout) findViewById(R.id.kb_theme_bottom_ad_adview_body);
		
		titleText = (TextView) findViewById(R.id.kb_theme_bottom_ad_adview_title_head);
		bodyText = (TextView) findViewById(R.id.kb_theme_bottom_ad_adview_head_title_body);
		footerButton = (Button) findViewById(R.id.kb_theme_bottom_ad_adview_footer);
		areaLayout = (RelativeLayout) findViewById(R.id.kb_theme_bottom_ad_adview_area);
		
	}
	
	@Override
	public void setNativeAdBase(NativeAd nativeAd) 
	{
		titleText.setText(nativeAd.getTitle());
		bodyText.setText(nativeAd.getBody());
		footerButton.setText(nativeAd.getCallToAction());
		nativeAd.loadIcon(leftTopIcon);
		nativeAd.setAdChoiceIcon(rightTopIcon);
		nativeAd.renderLayout(bodyLayout);
		nativeAd.registerView(areaLayout);
		super.setNativeAdBase(nativeAd);
	}
}
