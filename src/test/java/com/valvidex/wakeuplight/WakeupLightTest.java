/*
 * Runs WakeupActivity under Robolectric with the brightness level and mode written by the shared
 * setup. The simulation test starts it from the main screen's simulate row. It checks that the
 * background paints the stored colour and that a wake lock is held. It also checks that the system
 * brightness rises for about ten seconds without reaching the chosen level, and that stopping
 * restores level 128 and mode 1. The second test ends a light with a tap and times a real run at
 * its duration plus ten minutes.
 */
package com.valvidex.wakeuplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.valvidex.wakeuplight.prefs.AppSettings;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

public class WakeupLightTest extends InstalledApp {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSimulationRaisesTheLightForTenSecondsAndGivesTheBrightnessBack() {
        // Level 16 is 80% of full brightness, the cap the loop below checks against.
        AppSettings.instance.setWakeupBrightness(16);
        AppSettings.instance.setWakeupColor(0xFF336699);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.simulateWrapper).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("wakeupSimulationDuration", false));

        ActivityController<WakeupActivity> controller = Robolectric.buildActivity(WakeupActivity.class, intent).setup();
        WakeupActivity light = controller.get();
        Drawable background = light.findViewById(R.id.wakeupLightView).getBackground();
        // Drawing the background into one pixel reads the colour it paints; this needs native
        // graphics, hence the annotation.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 1, 1);
        background.draw(new Canvas(pixel));
        assertEquals(0xFF336699, pixel.getPixel(0, 0));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // It rises for the ten seconds and stays under the chosen 80 %
        int previous = 0;
        // 98 steps of 100 ms cover 9.8 s; the light must still run then and end within the next
        // 0.3 s.
        for (int step = 0; step < 98; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(screenBrightness() >= previous && screenBrightness() < 0.8f * 255);
            previous = screenBrightness();
        }
        // By the end it has passed 70% of 255, so it really rose.
        assertTrue(previous > 0.7f * 255);
        // keep screen on, show when locked, turn screen on, dismiss keyguard
        assertEquals(6815872, light.getWindow().getAttributes().flags & 6815872);
        assertFalse(light.isFinishing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(light.isFinishing());
        controller.pause().stop();
        // 128 and mode 1 are the values the shared setup wrote before the light began.
        assertEquals(128, screenBrightness());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "screen_brightness_mode", -1));
    }

    @Test
    public void aTapEndsTheLightAndARealWakeupLastsTenMinutesLongerThanItsDuration() {
        ActivityController<WakeupActivity> controller = Robolectric.buildActivity(WakeupActivity.class,
                WakeupActivity.Companion.createIntent(app, true)).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.wakeupLightRootView).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // The light, stopped with it, leaves the given-back brightness alone
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(128, screenBrightness());

        // 600 000 ms is ten minutes, so the end falls at 1200 s: at 1199 s it still runs, and one
        // second later it finishes.
        AppSettings.instance.setWakeupDuration(600000L);
        WakeupActivity light = Robolectric.buildActivity(WakeupActivity.class,
                WakeupActivity.Companion.createIntent(app, false)).setup().get();
        ShadowLooper.idleMainLooper(1199, TimeUnit.SECONDS);
        assertFalse(light.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(light.isFinishing());
    }

    private int screenBrightness() {
        return Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1);
    }
}
