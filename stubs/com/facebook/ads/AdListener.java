package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdListener: error, loaded, clicked.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
