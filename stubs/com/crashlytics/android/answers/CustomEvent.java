package com.crashlytics.android.answers;

/**
 * Stand-in for an Answers custom event (not served here): just its name.
 */
public class CustomEvent {
    final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
