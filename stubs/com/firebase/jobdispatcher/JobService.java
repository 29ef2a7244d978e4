package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for firebase-jobdispatcher, which no registry serves: a service that runs a job when its alarm starts it. */
public abstract class JobService extends Service {

    /** Runs the job; true while work goes on in the background. */
    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopJob(JobParameters params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!onStartJob(new JobParameters(intent == null ? null : intent.getAction()))) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
