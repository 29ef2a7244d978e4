/*
 * Prints either the permission dialog's message or a text dump of the main screen: the title, the
 * three headings, each day toggle's state and the switch. The writeSettings system property
 * chooses the grant, and only the exact value "denied" withholds it.
 */
package com.valvidex.wakeuplight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app with Robolectric as its host, doing the phone's part and no more, and prints what
 * the screen then shows. Run: mvn -q test -Dtest=StartApp [-DwriteSettings=denied]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Phone.start(!"denied".equals(System.getProperty("writeSettings")));
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Two seconds covers the splash delay, after which either the main screen has been started
        // or the dialog is showing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(init).getNextStartedActivity();
        // With no started activity, the latest dialog's message is printed in place of the screen.
        if (next == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println(((TextView) dialog.findViewById(android.R.id.message)).getText());
            return;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs every queued main-thread task so the views show their final text.
        ShadowLooper.idleMainLooper();
        StringBuilder screen = new StringBuilder(main.getTitle()).append('\n');
        for (int id : new int[] {R.id.wakeupTimeStamp, R.id.durationTitle, R.id.brightnessTitle}) {
            screen.append(((TextView) main.findViewById(id)).getText()).append('\n');
        }
        for (int id : new int[] {R.id.toggle_sun, R.id.toggle_mon, R.id.toggle_tue, R.id.toggle_wed,
                R.id.toggle_thu, R.id.toggle_fri, R.id.toggle_sat}) {
            ToggleButton day = main.findViewById(id);
            // The toggle's own text names the day.
            screen.append(day.getText()).append(day.isChecked() ? ": on\n" : ": off\n");
        }
        boolean on = ((SwitchCompat) main.findViewById(R.id.menuSwitch)).isChecked();
        System.out.println(screen.append("Wake-up light: ").append(on ? "on" : "off"));
    }
}
