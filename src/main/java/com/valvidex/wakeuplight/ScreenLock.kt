package com.valvidex.wakeuplight

import android.content.Context
import android.os.PowerManager
import com.valvidex.wakeuplight.prefs.AppSettings

/** Keeps the screen on and bright while the wake-up light shines. */
object ScreenLock {
    fun acquire(context: Context, turnScreenOn: Boolean) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        var flags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK
        if (turnScreenOn) {
            flags = flags or PowerManager.ACQUIRE_CAUSES_WAKEUP
        }
        // Nothing releases it: it times out when the light ends
        powerManager.newWakeLock(flags, "wakeuplight:ScreenLock").acquire(AppSettings.instance.wakeupDuration + 600000L)
    }
}
