package com.brinedor.fotoime_skin;

import com.brinedor.adloadhelper.ads.AdEventListener;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;

/**
 * Shows the ad container once a native ad loads, provided both the container and the ad view
 * exist.
 */
class ThemeListAdapter$1
  implements AdEventListener
{
  final ThemeListAdapter adapter;

  ThemeListAdapter$1(ThemeListAdapter paramThemeListAdapter)
  {
    this.adapter = paramThemeListAdapter;
  }
  
  @Override
  public void onAdClicked(NativeAd paramNativeAd) {}
  
  @Override
  public void onAdLoadError(NativeAd paramNativeAd) {}
  
  @Override
  public void onAdLoaded(NativeAd paramNativeAd)
  {
    if ((this.adapter.adContainer != null) && (this.adapter.adView != null)) {
      // 0 is View.VISIBLE.
      this.adapter.adContainer.setVisibility(0);
    }
  }
}
