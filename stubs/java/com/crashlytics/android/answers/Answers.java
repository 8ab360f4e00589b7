// Stand-in for Crashlytics Answers (com.crashlytics.sdk.android:answers): logs custom events to logcat instead of sending them.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    /** Logs the event's name with tag "Answers" at INFO level. */
    public void logCustom(CustomEvent event) {
        Log.i(TAG, event.getEventName());
    }
}
