/*
 * Keeps a single one-shot job queued for the earliest enabled wake-up time and, when that job
 * runs, queues the next one and opens the wake-up screen. scheduleJob reads the on/off switch, the
 * seven day flags and the start hour and minute from AppSettings, builds one candidate time per
 * enabled day, and measures the earliest in seconds from now. A result of -1 cancels the queued
 * job; any other result queues the job with a 60-second window, replacing whatever was queued.
 * Scheduling and cancelling meet only through the tag, the class's simple name.
 */
package com.valvidex.wakeuplight;

import android.content.Context;
import android.content.Intent;

import com.firebase.jobdispatcher.Driver;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.valvidex.kotlinutils.ContextKeeper;
import com.valvidex.wakeuplight.prefs.AppSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WakeupJob extends JobService {

    /**
     * Single holder for the scheduling helpers, reached from other classes and from onStartJob.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        // Next occurrence of the given weekday and time, moved one week ahead if it is already past.
        private final GregorianCalendar computeAlarmTime(Calendar currentDateTime,
                                                         int dayOfWeek,
                                                         int hour,
                                                         int minute) {
            // Starts from the moment of this call, not from currentDateTime, so the date stays in
            // the current week until the fields below move it.
            GregorianCalendar alarmTime = new GregorianCalendar();
            // Fields 7, 11, 12, 13 and 14 are Calendar.DAY_OF_WEEK, HOUR_OF_DAY, MINUTE, SECOND
            // and MILLISECOND; setting the weekday moves the date within the current week, which
            // can land before today.
            alarmTime.set(7, dayOfWeek);
            alarmTime.set(11, hour);
            alarmTime.set(12, minute);
            // Zeroing seconds and milliseconds puts the alarm at the start of the minute rather
            // than at whatever second this call ran.
            alarmTime.set(13, 0);
            alarmTime.set(14, 0);
            // With now Wednesday 10:00:30 and a request for Monday 07:00, this week's Monday is
            // past and a week is added; a request for Wednesday 10:00 is also past by 30 seconds
            // and moves a week on. A time not before now is kept, so the result is never earlier
            // than currentDateTime.
            if (alarmTime.before(currentDateTime)) {
                // Field 3 is Calendar.WEEK_OF_YEAR; adding one moves seven days ahead with the
                // same weekday and time of day, rolling into the next year when needed.
                alarmTime.add(3, 1);
            }
            return alarmTime;
        }

        // Seconds until the earliest enabled alarm, or -1 when wake-up is off or no day is enabled.
        private final int secondsUntilNextAlarm() {
            // -1 is the only negative result, because each candidate is at or after the current
            // instant and so yields zero or more seconds.
            int result = -1;

            boolean enabled = AppSettings.instance.getWakeupOnOff();
            if (!enabled) {
                return result;
            }

            // Read once so every candidate is built and measured against the same instant.
            Calendar currentDateTime = Calendar.getInstance();
            ArrayList<Calendar> alarms = new ArrayList();

            // Day numbers 1 to 7 passed below are Calendar.SUNDAY to Calendar.SATURDAY; each
            // enabled day adds one candidate at the same start hour and minute.
            if (AppSettings.instance.getSun()) {
                Calendar alarmTime = computeAlarmTime(currentDateTime,
                        1,
                        AppSettings.instance.getStartHour(),
                        AppSettings.instance.getStartMinute());
                alarms.add(alarmTime);
            }

            if (AppSettings.instance.getMon()) {
                Calendar alarmTime = computeAlarmTime(currentDateTime,
                        2,
                        AppSettings.instance.getStartHour(),
                        AppSettings.instance.getStartMinute());
                alarms.add(alarmTime);
            }

            if (AppSettings.instance.getTue()) {
                Calendar alarmTime = computeAlarmTime(currentDateTime,
                        3,
                        AppSettings.instance.getStartHour(),
                        AppSettings.instance.getStartMinute());
                alarms.add(alarmTime);
            }

            if (AppSettings.instance.getWed()) {
                Calendar alarmTime = computeAlarmTime(currentDateTime,
                        4,
                        AppSettings.instance.getStartHour(),
                        AppSettings.instance.getStartMinute());
                alarms.add(alarmTime);
            }

            if (AppSettings.instance.getThu()) {
                Calendar alarmTime = computeAlarmTime(currentDateTime,
                        5,
                        AppSettings.instance.getStartHour(),
                        AppSettings.instance.getStartMinute());
                alarms.add(alarmTime);
            }

            if (AppSettings.instance.getFri()) {
                Calendar alarmTime = computeAlarmTime(currentDateTime,
                        6,
                        AppSettings.instance.getStartHour(),
                        AppSettings.instance.getStartMinute());
                alarms.add(alarmTime);
            }

            if (AppSettings.instance.getSat()) {
                Calendar alarmTime = computeAlarmTime(currentDateTime,
                        7,
                        AppSettings.instance.getStartHour(),
                        AppSettings.instance.getStartMinute());
                alarms.add(alarmTime);
            }

            List alarmList = alarms;
            // Sorts ascending by instant so the first entry is the soonest; one entry needs no
            // sorting.
            if (alarmList.size() > 1) {
                CollectionsKt.sortWith(alarmList, (Comparator) new CalendarComparator());
            }

            // Wake-up switched on with no day enabled leaves the list empty, firstOrNull gives
            // null, and -1 is returned.
            Calendar nextAlarm = (Calendar) CollectionsKt.firstOrNull(alarmList);
            if (nextAlarm != null) {
                // An alarm 2 h 30 min 15.7 s away gives 9,015,700 ms, which integer division
                // truncates to 9015 seconds; a week is 604,800 seconds, well inside int range.
                long timeUntilAlarm = nextAlarm.getTimeInMillis() - currentDateTime.getTimeInMillis();
                result = (int) (timeUntilAlarm / 1000);
            }

            return result;

        }

        public final void cancelJob() {
            // The tag cancelled here must stay identical to the one set in scheduleJob, or the
            // queued job survives.
            Context appContext = ContextKeeper.Companion.getAppContext();

            Driver driver = new GooglePlayDriver(appContext);
            new FirebaseJobDispatcher(driver).cancel(WakeupJob.class.getSimpleName());
        }

        public final void scheduleJob() {
            int secondsUntilAlarm = secondsUntilNextAlarm();
            // Cancelling here stops a job queued earlier from firing after wake-up is switched off
            // or every day is cleared.
            if (secondsUntilAlarm == -1) {
                cancelJob();
                return;
            }
            // AppLogger discards trace messages, so this line has no visible output.
            AppLogger.INSTANCE.logTrace("TIME: " + secondsUntilAlarm);
            Context appContext = ContextKeeper.Companion.getAppContext();

            Driver driver = new GooglePlayDriver(appContext);
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(driver);
            // mustSchedule throws when scheduling fails instead of returning a status. The window
            // spans one minute, so 3600 seconds gives a run between 3600 and 3660 seconds from
            // now; replacing the current job keeps repeated calls from stacking, and because the
            // job is not recurring, onStartJob must queue the next one.
            dispatcher.mustSchedule(dispatcher
                    .newJobBuilder()
                    .setService(WakeupJob.class)
                    .setTag(WakeupJob.class.getSimpleName())
                    .setTrigger(Trigger.executionWindow(secondsUntilAlarm, secondsUntilAlarm + 60))
                    .setLifetime(1)
                    .setRecurring(false)
                    .setReplaceCurrent(true)
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .build());
        }
    }

    /**
     * Job services are created by the framework through this no-argument constructor.
     */
    public WakeupJob() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLogger.INSTANCE.logTrace("WakeupJob : onStartJob()");

        // Queued before starting the activity so the chain of alarms continues even if starting
        // the activity fails.
        Companion.scheduleJob();

        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        Intent intent = WakeupActivity.Companion.createIntent(applicationContext, false);
        startActivity(intent);
        // False tells the dispatcher that no work is still running and the job is finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the dispatcher to run the job again, using the exponential retry strategy set
        // in scheduleJob.
        return true;
    }

}
