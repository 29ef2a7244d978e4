package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher, which no registry serves: the job that a JobService runs. */
public final class JobParameters {

    final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }
}
