/*
 * Checks that MainActivity shows the defaults of a new install and writes each control back to
 * AppSettings at once. One test walks through duration, day toggles, the on/off switch, the time
 * picker and the brightness bar. For each it checks both the stored value and the refreshed label.
 * assertHighlighted requires that only the chosen duration item has a background and black text,
 * while the rest have none and white text.
 */
package com.valvidex.wakeuplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvidex.wakeuplight.prefs.AppSettings;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends InstalledApp {

    private static final int[] durationItems = {R.id.duration_10_item, R.id.duration_20_item, R.id.duration_30_item,
            R.id.duration_40_item, R.id.duration_50_item, R.id.duration_60_item};
    private static final int[] dayToggles = {R.id.toggle_sun, R.id.toggle_mon, R.id.toggle_tue, R.id.toggle_wed,
            R.id.toggle_thu, R.id.toggle_fri, R.id.toggle_sat};

    @Test
    public void showsTheStoredSettingsAndSavesEachChange() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(text(main, R.id.wakeupTimeStamp).startsWith("Begin at 7:00"));
        assertEquals("Duration: 20 minutes", text(main, R.id.durationTitle));
        assertHighlighted(main, R.id.duration_20_item);
        assertEquals("Brightness: 100%", text(main, R.id.brightnessTitle));
        // Index 0 is Sunday, so only indices 1 to 5, Monday to Friday, start checked.
        for (int i = 0; i < dayToggles.length; i++) {
            assertEquals(i >= 1 && i <= 5, ((CompoundButton) main.findViewById(dayToggles[i])).isChecked());
        }
        SwitchCompat wakeupSwitch = main.findViewById(R.id.menuSwitch);
        assertTrue(wakeupSwitch.isChecked());

        main.findViewById(R.id.duration_40_item).performClick();
        // 40 minutes is 40 × 60 000 = 2 400 000 ms.
        assertEquals(2400000L, AppSettings.instance.getWakeupDuration());
        assertHighlighted(main, R.id.duration_40_item);
        assertEquals("Duration: 40 minutes", text(main, R.id.durationTitle));

        main.findViewById(R.id.toggle_sat).performClick();
        assertTrue(AppSettings.instance.getSat());
        wakeupSwitch.performClick();
        assertFalse(AppSettings.instance.getWakeupOnOff());

        main.findViewById(R.id.timePickerWrapper).performClick();
        // The time picker uses the platform fragment manager, so its pending transaction must run
        // before the dialog can be found by tag.
        main.getFragmentManager().executePendingTransactions();
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("TimePickerDialog");
        // Calls the listener directly instead of working the clock face; the last argument is
        // seconds.
        picker.getOnTimeSetListener().onTimeSet(picker, 6, 30, 0);
        assertEquals(6, AppSettings.instance.getStartHour());
        assertEquals(30, AppSettings.instance.getStartMinute());
        assertTrue(text(main, R.id.wakeupTimeStamp).startsWith("Begin at 6:30"));

        SeekBar brightness = main.findViewById(R.id.brightnessSeekBar);
        // Progress 14 shows 70%, five percent per step, matching 20 showing 100%.
        brightness.setProgress(14);
        assertEquals("Brightness: 70%", text(main, R.id.brightnessTitle));
        // The stored level is checked only after the drag-end callback, which setProgress does not
        // invoke by itself.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        assertEquals(14, AppSettings.instance.getWakeupBrightness());
        brightness.setProgress(4);
        // A progress of 4 is raised to 10, so the bar keeps a floor of 50%.
        assertEquals(10, brightness.getProgress());
        assertEquals("Brightness: 50%", text(main, R.id.brightnessTitle));
    }

    private static void assertHighlighted(MainActivity main, int selected) {
        for (int id : durationItems) {
            TextView item = main.findViewById(id);
            assertEquals(id == selected, item.getBackground() != null);
            assertEquals(id == selected ? 0xFF000000 : 0xFFFFFFFF, item.getCurrentTextColor());
        }
    }
}
