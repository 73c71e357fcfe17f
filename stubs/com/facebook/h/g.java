package com.facebook.h;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's activity-result callback.
 */
public interface g {
    boolean a(int resultCode, Intent data);
}
