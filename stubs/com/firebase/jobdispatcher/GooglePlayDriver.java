package com.firebase.jobdispatcher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Stand-in for firebase-jobdispatcher's Google Play driver. Google Play's job scheduler is a host
 * service and is not rebuilt: this driver hands the scheduling to Android's AlarmManager, one alarm
 * a tag at the start of the job's window, which starts the job's service.
 */
public final class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void schedule(Job job) {
        Class<?> service = job.service;
        if (!job.replaceCurrent && pendingIntent(service.getName(), job.tag, PendingIntent.FLAG_NO_CREATE) != null) {
            return;
        }
        long start = System.currentTimeMillis() + job.trigger.windowStart * 1000L;
        long length = (job.trigger.windowEnd - job.trigger.windowStart) * 1000L;
        alarmManager().setWindow(AlarmManager.RTC_WAKEUP, start, length,
                pendingIntent(service.getName(), job.tag, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Cancelling looks up the tag's alarm under each service that the package declares and cancels
     * it on the device itself, where the library's driver sends the cancel request to the Google
     * Play services scheduler.
     */
    @Override
    public void cancel(String tag) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                PendingIntent alarm = pendingIntent(service.name, tag, PendingIntent.FLAG_NO_CREATE);
                if (alarm != null) {
                    alarmManager().cancel(alarm);
                    alarm.cancel();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent pendingIntent(String serviceName, String tag, int flags) {
        Intent intent = new Intent(tag).setClassName(context, serviceName);
        return PendingIntent.getService(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
