package com.facebook.ads;

/**
 * Stand-in for Audience Network's NativeAdsManager.Listener: loaded, error.
 */
public interface x {
    void a();

    void a(c_2 error);
}
