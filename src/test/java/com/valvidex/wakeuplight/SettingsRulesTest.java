/*
 * Checks AppSettings' stored defaults, the preference key each setter writes, and the brightness
 * arithmetic of ScreenBrightness and Conversions. The inherited setup clears the preferences
 * first, so the default test sees a fresh install.
 */
package com.valvidex.wakeuplight;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;

import com.valvidex.wakeuplight.prefs.AppSettings;
import com.valvidex.wakeuplight.prefs.Conversions;
import com.valvidex.wakeuplight.prefs.ScreenBrightness;

import org.junit.Test;

public class SettingsRulesTest extends InstalledApp {

    @Test
    public void aNewInstallWakesOnWeekdaysAtSevenForTwentyMinutesAtFullBrightness() {
        AppSettings settings = AppSettings.instance;
        assertEquals(true, settings.getWakeupOnOff());
        assertEquals("false true true true true true false", settings.getSun() + " " + settings.getMon() + " "
                + settings.getTue() + " " + settings.getWed() + " " + settings.getThu() + " " + settings.getFri()
                + " " + settings.getSat());
        assertEquals(7, settings.getStartHour());
        assertEquals(0, settings.getStartMinute());
        // Twenty minutes: 20 × 60 000 = 1 200 000 ms.
        assertEquals(1200000L, settings.getWakeupDuration());
        // Level 20 is the top of the range and maps to 100%.
        assertEquals(20, settings.getWakeupBrightness());
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), settings.getWakeupColor());
    }

    @Test
    public void eachSettingIsStoredUnderItsKey() {
        AppSettings settings = AppSettings.instance;
        settings.setWakeupOnOff(false);
        settings.setWed(false);
        settings.setStartHour(6);
        settings.setStartMinute(30);
        settings.setWakeupDuration(2400000L);
        settings.setWakeupBrightness(14);
        settings.setWakeupColor(0xFF123456);
        settings.setHasPurchased(true);
        // Reads back through the raw SharedPreferences with defaults that differ from the stored
        // values, so a wrong or missing key fails the check.
        SharedPreferences prefs = settings.getPrefs();
        assertEquals(false, prefs.getBoolean("wakeupOnOff", true));
        assertEquals(false, prefs.getBoolean("wed", true));
        assertEquals(6, prefs.getInt("startHour", 0));
        assertEquals(30, prefs.getInt("startMinute", 0));
        assertEquals(2400000L, prefs.getLong("wakeupDurationKey", 0));
        assertEquals(14, prefs.getInt("wakeupBrightnessKey", 0));
        assertEquals(0xFF123456, prefs.getInt("wakeupColorKey", 0));
        // The purchase flag is kept under this key, unlike the plain names of the other settings.
        assertEquals(true, prefs.getBoolean("kittensInMittens", false));
    }

    @Test
    public void brightnessLevelsBecomePercentAndFraction() {
        ScreenBrightness brightness = ScreenBrightness.instance;
        brightness.setWakeupBrightness(14);
        // Level 14 is 14 × 5 = 70%, and as a fraction 0.7.
        assertEquals(70, brightness.getBrightnessPercent());
        assertEquals(0.7f, brightness.getBrightnessFraction(), 1e-6f);
        brightness.setWakeupBrightness(20);
        // The top level must give exactly 1, hence the zero tolerance.
        assertEquals(1f, brightness.getBrightnessFraction(), 0f);
        // A screen brightness read back after it is stored as a fraction keeps its value
        assertEquals(128, Conversions.converter.toByteValue(Conversions.converter.toFloatFraction(128)));
    }
}
