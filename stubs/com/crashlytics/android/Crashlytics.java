package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit (not served here): only handed to Fabric.with.
 */
public class Crashlytics {
}
