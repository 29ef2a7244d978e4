package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher, which no registry serves: a job to run in a JobService. */
public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final Trigger trigger;
    final boolean replaceCurrent;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.trigger = builder.trigger;
        this.replaceCurrent = builder.replaceCurrent;
    }

    public static final class Builder {

        private Class<? extends JobService> service;
        private String tag;
        private Trigger trigger;
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /** Lifetime; the alarms of this stand-in last until the device restarts, whatever is asked. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        /** Recurring; the jobs of this stand-in run once, as WakeupJob asks. */
        public Builder setRecurring(boolean recurring) {
            return this;
        }

        /** Whether the job replaces a scheduled one with the same tag. */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /** Retry strategy; a job of this stand-in is not retried. */
        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        /** Builds the job. */
        public Job build() {
            // Nothing is checked, unlike the library, whose build throws a ValidationException
            // when service or tag is unset.
            return new Job(this);
        }
    }
}
