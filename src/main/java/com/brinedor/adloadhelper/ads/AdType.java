/*
 * Names the two request paths getNativeAd chooses between by expectCount.
 */
package com.brinedor.adloadhelper.ads;

enum AdType {
    SingleNativeBase,
    CompositeNativeAd,
}
