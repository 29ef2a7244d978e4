package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher, which no registry serves: builds jobs and hands them to its driver. */
public final class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    /** A new job builder. */
    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job. */
    public void mustSchedule(Job job) {
        // The job goes straight to the driver, with none of the library's validation or failure
        // check.
        driver.schedule(job);
    }

    public void cancel(String tag) {
        driver.cancel(tag);
    }
}
