/*
 * Checks where the next alarm lands after each settings change, comparing the AlarmManager entry
 * with an independent calculation. The first test drives MainActivity through the time picker, the
 * day toggles and the switch. It then feeds the saved alarm intent to WakeupJob and checks that
 * this opens a non-simulated WakeupActivity and schedules the following wake-up. The second test
 * calls the scheduler directly for a later day, several days, a time already passed today and no
 * day at all. nextWakeup computes the expected time, and assertAlarmAt requires exactly one alarm
 * within two seconds of it.
 */
package com.valvidex.wakeuplight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.valvidex.wakeuplight.prefs.AppSettings;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class WakeupScheduleTest extends InstalledApp {

    @Test
    public void eachChangeOnTheMainScreenLeavesTheNextWakeupAndTheAlarmRunsIt() {
        onlyOn(Calendar.WEDNESDAY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.timePickerWrapper).performClick();
        main.getFragmentManager().executePendingTransactions();
        TimePickerDialog picker = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("TimePickerDialog");
        picker.getOnTimeSetListener().onTimeSet(picker, 6, 30, 0);
        assertAlarmAt(nextWakeup(6, 30, Calendar.WEDNESDAY));
        assertEquals("The wake-up light is switched on", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.toggle_mon).performClick();
        assertAlarmAt(nextWakeup(6, 30, Calendar.MONDAY, Calendar.WEDNESDAY));
        main.findViewById(R.id.toggle_mon).performClick();
        main.findViewById(R.id.toggle_wed).performClick();
        // With no day enabled, no alarm remains.
        assertTrue(alarms().isEmpty());

        main.findViewById(R.id.toggle_wed).performClick();
        ((SwitchCompat) main.findViewById(R.id.menuSwitch)).performClick();
        // Switching off clears the alarm even though Wednesday is enabled again.
        assertTrue(alarms().isEmpty());
        assertEquals("The wake-up light is switched off", ShadowToast.getTextOfLatestToast());

        ((SwitchCompat) main.findViewById(R.id.menuSwitch)).performClick();
        Intent job = shadowOf(alarms().get(0).operation).getSavedIntent();
        // Starting WakeupJob with the alarm's saved intent plays the alarm firing.
        Robolectric.buildService(WakeupJob.class, job).create().startCommand(0, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WakeupActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("wakeupSimulationDuration", true));
        assertAlarmAt(nextWakeup(6, 30, Calendar.WEDNESDAY));
    }

    @Test
    public void theNextAlarmIsTheEarliestEnabledDayAtTheSetTime() {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_WEEK);
        // Calendar days run from 1 (Sunday) to 7 (Saturday), and this is today + 2 wrapped into
        // that range: Friday 6 gives 7 % 7 + 1 = 1, Sunday.
        int inTwoDays = (today + 1) % 7 + 1;
        // Likewise today + 4: Friday 6 gives 9 % 7 + 1 = 3, Tuesday.
        int inFourDays = (today + 3) % 7 + 1;
        AppSettings.instance.setStartHour(6);
        AppSettings.instance.setStartMinute(30);

        // A later day this week
        onlyOn(inFourDays);
        WakeupJob.Companion.scheduleJob();
        assertAlarmAt(nextWakeup(6, 30, inFourDays));

        // Several days: the earliest
        setDay(inTwoDays, true);
        WakeupJob.Companion.scheduleJob();
        assertAlarmAt(nextWakeup(6, 30, inTwoDays));

        // A time already passed today: a week later
        onlyOn(today);
        AppSettings.instance.setStartHour(0);
        AppSettings.instance.setStartMinute(0);
        WakeupJob.Companion.scheduleJob();
        assertAlarmAt(nextWakeup(0, 0, today));
        // Midnight today is already past unless the test runs at exactly that instant, so the
        // alarm is more than six days away.
        assertTrue(alarms().get(0).getTriggerAtMs() - now.getTimeInMillis() > 6 * 24 * 3600 * 1000L);

        // No day: the alarm is cancelled
        onlyOn();
        WakeupJob.Companion.scheduleJob();
        assertTrue(alarms().isEmpty());
    }

    private static void onlyOn(int... days) {
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            setDay(day, false);
        }
        for (int day : days) {
            setDay(day, true);
        }
    }

    private static void setDay(int day, boolean on) {
        AppSettings settings = AppSettings.instance;
        switch (day) {
            case Calendar.SUNDAY: settings.setSun(on); break;
            case Calendar.MONDAY: settings.setMon(on); break;
            case Calendar.TUESDAY: settings.setTue(on); break;
            case Calendar.WEDNESDAY: settings.setWed(on); break;
            case Calendar.THURSDAY: settings.setThu(on); break;
            case Calendar.FRIDAY: settings.setFri(on); break;
            // Any value other than Sunday to Friday, Saturday included, sets Saturday.
            default: settings.setSat(on);
        }
    }

    /** The first moment after now on one of the days at hour:minute. */
    private static long nextWakeup(int hour, int minute, int... days) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Steps one day at a time until the candidate is strictly after now and on one of the
        // days; with no days this would never end, and every caller passes at least one.
        while (!next.after(now) || Arrays.stream(days).noneMatch(d -> d == next.get(Calendar.DAY_OF_WEEK))) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    private void assertAlarmAt(long wakeup) {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        // The job's window starts on the whole second before the wake-up
        assertTrue(Math.abs(alarms.get(0).getTriggerAtMs() - wakeup) < 2000);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Reads the shadow's list of currently scheduled alarms, so a cancelled alarm no longer
        // appears.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }
}
