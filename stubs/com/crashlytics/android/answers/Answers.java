package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Fabric Answers (not served here): every custom event is written to the log under
 * the tag "Answers", where a run can read it.
 */
public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        // Only logs; Answers sends the event.
        Log.i("Answers", "logCustom " + event.eventName);
    }
}
