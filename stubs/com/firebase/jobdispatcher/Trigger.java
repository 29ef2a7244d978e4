package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher, which no registry serves: when a job may run. */
public final class Trigger {

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /** Between windowStart and windowEnd seconds from now. */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
