/*
 * Singleton helpers that act on an activity's window. keepScreenOn and allowScreenOff add and
 * clear the same window flag mask, so calling them in pairs restores the window. hideSystemUi sets
 * decor view visibility flags. The flag helpers log first and skip a null window.
 */
package com.valvidex.wakeuplight.prefs;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.valvidex.wakeuplight.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenUtils {

    /**
     * Keeps screen on for current activity.
     */
    public void keepScreenOn(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Window window = activity.getWindow();

        this.addWakeFlags(window);
    }

    /**
     * Allows screen to turn off for current activity.
     */
    public void allowScreenOff(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Window window = activity.getWindow();

        this.clearWakeFlags(window);
    }

    private void addWakeFlags(Window window) {

        AppLogger.INSTANCE.logDebug("ScreenUtils : addFlags()");

        if (window != null) {
            // keep screen on | show when locked | turn screen on | dismiss keyguard
            window.addFlags(6815872);
        }
    }

    private void clearWakeFlags(Window window) {

        AppLogger.INSTANCE.logDebug("ScreenUtils : clearFlags()");

        if (window != null) {
            try {
                // Clearing is wrapped so that a failure is only logged and does not reach the
                // activity.
                window.clearFlags(6815872);
            } catch (Exception e) {
                AppLogger.INSTANCE.logDebug("Error clearing flags: " + e);
            }
        }
    }

    // ============================================
    // Hide system UI
    // ============================================
    public void hideSystemUi(Window window) {
        // Both the window and its decor view are checked, so nothing happens when either is
        // missing.
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(3846);       // flags = 1 << 1 | 1 << 2 | 1 << 8 | 1 << 9 | 1 << 10 | 1 << 11
            }
        }
    }

    private ScreenUtils() {
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final ScreenUtils instance = new ScreenUtils();
}
