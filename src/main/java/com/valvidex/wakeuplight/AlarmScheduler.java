/*
 * Hands rescheduling to WakeupJob's companion and, if asked, shows a short toast whose text comes
 * from the stored on/off setting rather than from what was scheduled. The default-arguments bridge
 * fills in showInfo and then calls the same method.
 */
package com.valvidex.wakeuplight;

import android.content.Context;
import android.widget.Toast;

import com.valvidex.wakeuplight.prefs.AppSettings;

import kotlin.jvm.internal.Intrinsics;

// Schedules the next wake-up after a change of the settings
public final class AlarmScheduler {

    public static final AlarmScheduler instance = new AlarmScheduler();

    private AlarmScheduler() {
    }

    public final void schedule(Context context, boolean showInfo) {
        // A null context fails here, before anything is scheduled.
        Intrinsics.checkParameterIsNotNull(context, "context");
        WakeupJob.Companion.scheduleJob();
        if (showInfo) {
            int message = AppSettings.instance.getWakeupOnOff() ? R.string.wakeupSwitchedOn : R.string.wakeupSwitchedOff;
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    // Default-arguments form: bit 2 of the mask defaults showInfo to true
    public static void schedule$default(AlarmScheduler scheduler, Context context, boolean showInfo, int mask, Object marker) {
        if ((mask & 2) != 0) {
            showInfo = true;
        }
        scheduler.schedule(context, showInfo);
    }
}
