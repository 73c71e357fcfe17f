package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad type (the ad service is not rebuilt here): what the
 * listeners are told about.
 */
public interface Ad {
}
