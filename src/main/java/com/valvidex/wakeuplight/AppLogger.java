/*
 * Sends debug and error messages to the Android log under the tag "wakeup", drops trace messages,
 * and turns a calendar into display text. The single INSTANCE is built in the static block after
 * appDirectory is derived from the external storage path, so the first use of the class reads that
 * path.
 */
package com.valvidex.wakeuplight;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AppLogger {

    public static final AppLogger INSTANCE;
    private static final String TAG = "wakeup";
    private static final String appDirectory;
    private static final String eventsFileName = "events.txt";

    private AppLogger() {
    }

    public final String formatDateTime(GregorianCalendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "calendar");
        // A new formatter per call means callers never share a mutable SimpleDateFormat; the
        // pattern uses a 12-hour clock (hh runs 01 to 12) with an AM/PM marker and the default
        // locale's short month name.
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MMM/yyyy hh:mm:ss a", Locale.getDefault());
        // Handing over the caller's calendar makes the text follow that calendar's time zone
        // rather than the device default.
        fmt.setCalendar((Calendar) calendar);
        Date date = calendar.getTime();
        String dateFormatted = fmt.format(date);
        Intrinsics.checkExpressionValueIsNotNull(dateFormatted, "fmt.format(calendar.time)");
        return dateFormatted;
    }

    public final void logDebug(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Log.d(TAG, message);
    }

    public final void logError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Log.e(TAG, message);
    }

    // Trace messages are not written anywhere.
    public final void logTrace(String message) {
        // The null check still runs, so a null message throws even though nothing is logged.
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    static {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        appDirectory = externalStorageDirectory.getPath() + "/WakeupLight/";

        INSTANCE = new AppLogger();
    }

}
