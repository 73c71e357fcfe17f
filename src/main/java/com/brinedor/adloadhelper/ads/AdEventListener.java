/*
 * Callbacks a slot or loader receives when an ad loads, is clicked, or fails to load.
 */
package com.brinedor.adloadhelper.ads;

import com.brinedor.adloadhelper.ads.nativead.NativeAd;

public interface AdEventListener {
	void onAdLoaded(NativeAd adBase);
	void onAdClicked(NativeAd ad);
	void onAdLoadError(NativeAd ad);
}
