package com.facebook.ads;

/**
 * Stand-in for Audience Network's InterstitialAdListener: adds displayed and dismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
