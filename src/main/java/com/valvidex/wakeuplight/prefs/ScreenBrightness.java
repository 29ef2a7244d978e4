package com.valvidex.wakeuplight.prefs;

import android.content.ContentResolver;
import android.provider.Settings;

import com.valvidex.wakeuplight.AppLogger;
import com.valvidex.kotlinutils.ContextKeeper;

public final class ScreenBrightness {

    /** Switches to manual brightness mode and returns the current screen brightness.
     *
     */
    public int getBrightness() {
        // Despite being a getter, this leaves the device in manual brightness mode.
        try {
            ContentResolver contentResolver = ContextKeeper.Companion.getAppContext().getContentResolver();

            // Need to disable auto brightness to be able to manually set it
            try {
                // A failed mode switch is only logged; the brightness is still read.
                Settings.System.putInt(contentResolver, "screen_brightness_mode", 0);
            } catch (Throwable t) {     // Toughen against nonexistent "screen_brightness_mode" field / potential Security Exception
                AppLogger.INSTANCE.logDebug("Error - Security Exception. User probably left the app running but disabled the permission.");
            }

            // Android keeps this setting in the range 0 to 255.
            return Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            // SettingNotFoundException escapes unchecked. Since it is not declared, Java callers
            // cannot catch it by name and must catch Exception instead.
            throw rethrow(e);
        }
    }


    /**
     * Sets screen brightness of device. Uses fraction in range [0f - 1f] as value.
     */
    public void setBrightness(float value) {

        // Set screen brightness
        try {
            // For example, 1.0 writes 255 and 0.35 writes 89 (89.25 truncated). A failure is
            // logged and otherwise ignored.
            Settings.System.putInt(ContextKeeper.Companion.getAppContext().getContentResolver(), "screen_brightness", Conversions.converter.toByteValue(value));
        } catch (Throwable t) {
            AppLogger.INSTANCE.logDebug("Error - Security Exception. User probably left the app running but disabled the permission.");
        }
    }

    /** If mode is 0 set to manual brightness else set auto brightness on.
     */
    public void applyMode(int brightnessMode) {
        // Only 0 selects manual mode; any other value turns auto brightness on.
        if (brightnessMode == 0) {
            setManualMode();
        } else {
            setAutoModeOn();
        }
    }

    /** Reads the current screen brightness mode.
     *
     */
    public int getBrightnessMode() {
        try {
            return Settings.System.getInt(ContextKeeper.Companion.getAppContext().getContentResolver(), "screen_brightness_mode");
        } catch (Settings.SettingNotFoundException e) {
            throw rethrow(e);
        }
    }

    /** Stores the wakeup brightness level in the settings.
     */
    public void setWakeupBrightness(int value) {
        // Only updates the stored preference; the screen brightness is not changed.
        AppSettings.instance.setWakeupBrightness(value);
    }

    /** Converts value between {0 - 20} to {0 - 100}.
     */
    public int toPercent(int value) {
        // Level 20 gives 100 and level 7 gives 35; a level above 20 gives more than 100.
        return value * 5;
    }

    /**
     * Sets screen brightness mode to manual: auto mode off.
     */
    public void setManualMode() {
        try {
            ContentResolver contentResolver = ContextKeeper.Companion.getAppContext().getContentResolver();
            Settings.System.putInt(contentResolver, "screen_brightness_mode", 0);    // 0 is for manual mode
        } catch (Throwable t) {
            AppLogger.INSTANCE.logDebug("Error - Security Exception. User probably left the app running but disabled the permission.");
        }
    }

    /**
     * Sets screen brightness mode to on.
     */
    public void setAutoModeOn() {
        int autoBrightnessOn = 1;
        try {
            ContentResolver contentResolver = ContextKeeper.Companion.getAppContext().getContentResolver();
            Settings.System.putInt(contentResolver, "screen_brightness_mode", autoBrightnessOn);
        } catch (Throwable t) {
            AppLogger.INSTANCE.logDebug("Error - Security Exception. User probably left the app running but disabled the permission.");
        }
    }

    /**
     * Gets brightness levels from user settings.
     */
    public int getBrightnessLevel() {
        return AppSettings.instance.getWakeupBrightness();
    }

    /**
     * Re-scales level units to percentage.
     */
    public int getBrightnessPercent() {
        return toPercent(getBrightnessLevel());
    }

    /**
     * Translates from percentage to unit fraction.
     */
    public float getBrightnessFraction() {
        // The float cast comes before the division so the fraction survives: 35 gives 0.35, where
        // integer division would give 0.
        return (float) getBrightnessPercent() / 100;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the compiler sees no checked
        // exception. The RuntimeException return type lets callers write "throw rethrow(e)". This
        // never returns normally.
        throw (T) thrown;
    }

    private ScreenBrightness() {
    }
    public static final ScreenBrightness instance = new ScreenBrightness();
}
