// Stand-in for Crashlytics Answers (com.crashlytics.sdk.android:answers): a named custom analytics event.
package com.crashlytics.android.answers;

public class CustomEvent {

    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
