package com.valvidex.wakeuplight;

import android.app.Application;
import android.provider.Settings;
import android.widget.TextView;

import com.valvidex.wakeuplight.prefs.AppSettings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import store.StoreBilling;

/** A new install with the permission granted; AppSettings and the store keep static state, so each test starts them anew. */
@RunWith(RobolectricTestRunner.class)
public abstract class InstalledApp {

    protected Application app;

    @Before
    public void install() {
        // Frames come only as the test lets time pass
        ShadowChoreographer.setPaused(true);
        app = Phone.start(true);
        // commit, not apply, so the cleared prefs are written before the test reads the defaults.
        AppSettings.instance.getPrefs().edit().clear().commit();
        StoreBilling.instance.setPurchasedForTest(BillingActivity.colorProduct, false);
        // Screen brightness 128 in automatic mode (1); WakeupLightTest checks that both are given
        // back after the light.
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 128);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", 1);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
