package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher, which no registry serves: how a failed job is retried. */
public final class RetryStrategy {

    /** The default strategy. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
