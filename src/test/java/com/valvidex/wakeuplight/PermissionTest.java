/*
 * Covers the "modify system settings" permission across InitActivity and MainActivity. With it
 * granted, the splash waits between 1.1 and 1.3 seconds, then opens the main screen and finishes,
 * and the main screen asks nothing. With it denied, the splash's dialog either sends the user to
 * the app's write-settings page or just closes. The main screen then shows its own dialog and
 * opens that page while staying open. A third test grants the permission while the main screen is
 * stopped and checks that it works after a restart.
 */
package com.valvidex.wakeuplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;

import com.valvidex.wakeuplight.prefs.AppSettings;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class PermissionTest extends InstalledApp {

    @Test
    public void withThePermissionTheSplashOpensTheMainScreenAfterItsDelay() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // After 1.1 s nothing has started; 0.2 s later the main screen has, which brackets the
        // splash delay.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(init).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(init.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("WriteSettingsDialog"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutItTheDialogLeadsToTheSystemSettingsAndCloses() {
        // Overrides the grant that the inherited setup gave.
        Phone.start(false);
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertWriteSettingsScreen(shadowOf(init).getNextStartedActivity());
        assertTrue(init.isFinishing());

        InitActivity declined = Robolectric.buildActivity(InitActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(declined).getNextStartedActivity());
        assertTrue(declined.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertWriteSettingsScreen(shadowOf(main).getNextStartedActivity());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("WriteSettingsDialog"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void grantedInTheSystemSettingsTheMainScreenWorksOnReturn() {
        Phone.start(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping first makes the later restart and resume follow the path of a user coming back
        // from the system settings.
        controller.pause().stop();
        Phone.answerWriteSettings(app, true);
        MainActivity main = controller.restart().resume().get();

        main.findViewById(R.id.duration_40_item).performClick();
        assertEquals(2400000L, AppSettings.instance.getWakeupDuration());
        assertTrue(((SwitchCompat) main.findViewById(R.id.menuSwitch)).isChecked());
    }

    private static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the click's posted work run before the test inspects started activities.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void assertWriteSettingsScreen(Intent intent) {
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        // The settings page is opened for this app's own package through a package: URI.
        assertEquals("package:com.valvidex.wakeuplight", intent.getDataString());
    }
}
