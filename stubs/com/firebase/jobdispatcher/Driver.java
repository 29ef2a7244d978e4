package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher, which no registry serves: what schedules and cancels the jobs. */
public interface Driver {

    void schedule(Job job);

    void cancel(String tag);
}
