package com.facebook.ads;

/**
 * Stand-in for Audience Network's InterstitialAdListener: adds displayed and dismissed.
 */
public interface j extends d {
    void c(a_2 ad);

    void d(a_2 ad);
}
