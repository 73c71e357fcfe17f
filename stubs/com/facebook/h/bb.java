package com.facebook.h;

/**
 * Stand-in for the Facebook SDK's mapper: one value to another.
 */
public interface bb<T, K> {
    K a(T value);
}
