/*
 * Builds and drives the main settings screen of a wake-up light: the alarm on/off switch, start
 * time, duration, weekday toggles, screen brightness, a test run and a colour picker that is
 * locked until a purchase. Each control reads its starting value from the AppSettings or
 * ScreenBrightness singletons and writes back on change; changes to the switch, time and weekdays
 * then call scheduleWakeup to reschedule through AlarmScheduler. Controls are built only once the
 * app may write system settings: initScreen either sends the user to grant that permission or
 * builds everything, and onResume retries until it succeeds. The colour picker is built separately
 * through setPurchased, and all view lookups go through the findCachedView map.
 */
package com.valvidex.wakeuplight;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pavelsikun.vintagechroma.ChromaDialog;
import com.pavelsikun.vintagechroma.IndicatorMode;
import com.pavelsikun.vintagechroma.OnColorSelectedListener;
import com.pavelsikun.vintagechroma.colormode.ColorMode;
import com.valvidex.wakeuplight.prefs.AppSettings;
import com.valvidex.wakeuplight.prefs.Conversions;
import com.valvidex.wakeuplight.prefs.ScreenBrightness;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivity extends BillingActivity {

    /**
     * Shared helper instance; the listeners below use its tintDrawable to recolour the colour
     * indicator.
     */
    public static final MainActivity.Companion companion = new MainActivity.Companion();

    // Views looked up by id, filled lazily by findCachedView
    private HashMap viewCache;

    // Whether initScreen has set the controls up, which takes the permission to write system settings
    private boolean isScreenSetUp;

    /**
     * Shared by all seven weekday toggles: it finds which toggle fired by comparing its id with
     * each day's toggle in turn, Sunday first, and stores the new state in the matching
     * AppSettings flag.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener dayToggleListener = (android.widget.CompoundButton.OnCheckedChangeListener)(new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Integer checkedId;
            // A null button leaves checkedId null, so no day matches and nothing is stored, but
            // the wake-up is still rescheduled below.
            if (buttonView != null) {
                checkedId = buttonView.getId();
            } else {
                checkedId = null;
            }

            ToggleButton it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_sun);
            int toggleId = it.getId();
            if (checkedId != null && checkedId.intValue() == toggleId) {
                AppSettings.instance.setSun(isChecked);
            } else {
                it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_mon);
                toggleId = it.getId();
                if (checkedId != null && checkedId.intValue() == toggleId) {
                    AppSettings.instance.setMon(isChecked);
                } else {
                    it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_tue);
                    toggleId = it.getId();
                    if (checkedId != null && checkedId.intValue() == toggleId) {
                        AppSettings.instance.setTue(isChecked);
                    } else {
                        it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_wed);
                        toggleId = it.getId();
                        if (checkedId != null && checkedId.intValue() == toggleId) {
                            AppSettings.instance.setWed(isChecked);
                        } else {
                            it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_thu);
                            toggleId = it.getId();
                            if (checkedId != null && checkedId.intValue() == toggleId) {
                                AppSettings.instance.setThu(isChecked);
                            } else {
                                it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_fri);
                                toggleId = it.getId();
                                if (checkedId != null && checkedId.intValue() == toggleId) {
                                    AppSettings.instance.setFri(isChecked);
                                } else {
                                    it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_sat);
                                    toggleId = it.getId();
                                    if (checkedId != null && checkedId.intValue() == toggleId) {
                                        AppSettings.instance.setSat(isChecked);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Runs for every day change, so the schedule always reflects the latest set of days.
            refreshAfterChange(MainActivity.this);
        }
    });

    /**
     * The checked state is set before the listener is attached, so loading a saved value the first
     * time does not write it back or trigger a reschedule.
     */
    private final void setToggleState(ToggleButton button, boolean enabled) {
        button.setChecked(enabled);
        button.setOnCheckedChangeListener(this.dayToggleListener);
    }

    /**
     * Static entry point used by the anonymous listeners to reschedule the wake-up for a given
     * activity.
     */
    public static final void refreshAfterChange(MainActivity activity) {
        activity.scheduleWakeup();
    }

    /**
     * Rebuilds the whole duration row, so a new selection gets the highlight and the old one loses
     * it.
     */
    public static final void refreshDurations(MainActivity activity) {
        activity.setupDuration();
    }

    /**
     * Builds the colour row for the given purchase state: without a purchase both the row and the
     * purchase button start a purchase, with one the row opens an RGB picker and a long press on
     * the indicator resets the colour. Calling it again with a new state replaces the click
     * listeners and the button's visibility.
     */
    private final void setupColorPicker(final boolean isPurchased) {
        Context context = (Context)this;
        final int accentColor = ContextCompat.getColor(context, com.valvidex.wakeuplight.R.color.colorAccent);
        android.widget.ImageView indicator = (android.widget.ImageView)findCachedView(ResourceIds.Id.colorIndicator);
        Companion tinter = companion;
        int color = AppSettings.instance.getWakeupColor();
        ImageView it = (ImageView)findCachedView(ResourceIds.Id.colorIndicator);
        Drawable drawable = it.getDrawable();
        // Tints the indicator with the stored colour so it shows the current choice before any
        // picking.
        indicator.setImageDrawable(tinter.tintDrawable(color, drawable));
        ((LinearLayout)findCachedView(ResourceIds.Id.colorPickerWrapper)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // isPurchased is captured when this listener is made, so the row only behaves
                // differently after setupColorPicker is called again with a new value.
                if (!isPurchased) {
                    startPurchase();
                } else {
                    (new ChromaDialog.Builder())
                            .initialColor(AppSettings.instance.getWakeupColor())
                            .colorMode(ColorMode.RGB)
                            .indicatorMode(IndicatorMode.HEX)
                            .onColorSelected(new OnColorSelectedListener() {
                                @Override
                                public final void onColorSelected(int color) {
                                    ImageView it = (ImageView)MainActivity.this.findCachedView(ResourceIds.Id.colorIndicator);
                                    Companion tinter = MainActivity.companion;
                                    ImageView indicatorView = (ImageView)MainActivity.this.findCachedView(ResourceIds.Id.colorIndicator);
                                    Drawable drawable = indicatorView.getDrawable();
                                    int tint;
                                    if (color == -1) {
                                        tint = -1;
                                    } else {
                                        tint = color;
                                    }

                                    it.setImageDrawable(tinter.tintDrawable(tint, drawable));
                                    // The indicator is tinted first and the chosen colour is then
                                    // saved as the wake-up colour.
                                    AppSettings.instance.setWakeupColor(color);
                                }
                            })
                            .create().show(getSupportFragmentManager(), ChromaDialog.class.getSimpleName());
                }

            }
        }));
        // Purchased: the purchase button is hidden (visibility 8 is View.GONE) and the arrow icon
        // replaces the coin icon.
        if (isPurchased) {
            Button button = (Button)findCachedView(ResourceIds.Id.purchaseButton);
            button.setVisibility(8);
            ((ImageView)findCachedView(ResourceIds.Id.colorArrowIcon)).setImageDrawable(ContextCompat.getDrawable(context, com.valvidex.wakeuplight.R.drawable.vd_arrow_right));
            // Long press resets the wake-up colour to the accent colour
            ((ImageView)findCachedView(ResourceIds.Id.colorIndicator)).setOnLongClickListener((android.view.View.OnLongClickListener)(new android.view.View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    // accentColor was read from resources when setupColorPicker ran, so the reset
                    // always goes back to the theme's accent colour.
                    AppSettings.instance.setWakeupColor(accentColor);
                    ImageView it = (ImageView)MainActivity.this.findCachedView(ResourceIds.Id.colorIndicator);
                    Companion tinter = MainActivity.companion;
                    int color = accentColor;
                    ImageView indicatorView = (ImageView)MainActivity.this.findCachedView(ResourceIds.Id.colorIndicator);
                    Drawable drawable = indicatorView.getDrawable();
                    it.setImageDrawable(tinter.tintDrawable(color, drawable));
                    return true;
                }
            }));
        } else {
            Button button = (Button)findCachedView(ResourceIds.Id.purchaseButton);
            // Not purchased: visibility 0 is View.VISIBLE, and the coin icon marks the colour row
            // as a paid feature.
            button.setVisibility(0);
            ((ImageView)findCachedView(ResourceIds.Id.colorArrowIcon)).setImageDrawable(ContextCompat.getDrawable(context, com.valvidex.wakeuplight.R.drawable.vd_coin));
            ((Button)findCachedView(ResourceIds.Id.purchaseButton)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    startPurchase();
                }
            }));
        }
    }

    /**
     * The switch lives inside the toolbar's menu, so inflateMenu must run before the switch can be
     * found by id.
     */
    private final void setupToolbarSwitch() {
        ((Toolbar)findCachedView(ResourceIds.Id.toolbar)).inflateMenu(com.valvidex.wakeuplight.R.menu.switch_menu);
        // Looked up directly instead of through findCachedView, since the switch only exists after
        // the menu has been inflated.
        SwitchCompat menuSwitch = (SwitchCompat)this.findViewById(com.valvidex.wakeuplight.R.id.menuSwitch);
        menuSwitch.setChecked(AppSettings.instance.getWakeupOnOff());
        menuSwitch.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener)(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.instance.setWakeupOnOff(isChecked);
                // Turning the alarm on or off is stored first, so the reschedule that follows
                // reads the new state.
                refreshAfterChange(MainActivity.this);
            }
        }));
    }

    /**
     * The seek bar runs from 0 to 20 in brightness levels, and ScreenBrightness.toPercent turns a
     * level into the percentage shown in the title.
     */
    private final void setupBrightness() {
        // The stored level sets the starting position of the slider and the first title.
        int level = ScreenBrightness.instance.getBrightnessLevel();
        int percentage = ScreenBrightness.instance.toPercent(level);

        TextView titleText = (TextView)findCachedView(ResourceIds.Id.brightnessTitle);
        String format = this.getString(com.valvidex.wakeuplight.R.string.brightnessTitle);
        Object[] param2 = new Object[]{percentage, "%"};
        String label = String.format(format, Arrays.copyOf(param2, param2.length));
        titleText.setText((CharSequence)label);

        AppCompatSeekBar seekBar = (AppCompatSeekBar)findCachedView(ResourceIds.Id.brightnessSeekBar);
        // The maximum is set before the progress so that the stored level is not cut off by the
        // default maximum.
        seekBar.setMax(20);
        seekBar = (AppCompatSeekBar)findCachedView(ResourceIds.Id.brightnessSeekBar);
        seekBar.setProgress(level);

        ((AppCompatSeekBar)findCachedView(ResourceIds.Id.brightnessSeekBar)).setOnSeekBarChangeListener((android.widget.SeekBar.OnSeekBarChangeListener)(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamps the slider so it never rests below level 10; calling setProgress inside
                // this callback fires it again with the clamped value, and the title is updated
                // there too.
                if (seekBar != null) {
                    // Progress below 10 is not allowed
                    if (seekBar.getProgress() < 10) seekBar.setProgress(10);

                    // The title follows the slider live while dragging, but nothing is saved until
                    // the touch ends.
                    int percentage = ScreenBrightness.instance.toPercent(seekBar.getProgress());

                    TextView titleText = (TextView)findCachedView(ResourceIds.Id.brightnessTitle);
                    String format = getString(com.valvidex.wakeuplight.R.string.brightnessTitle);
                    Object[] param2 = new Object[]{percentage, "%"};
                    String label = String.format(format, Arrays.copyOf(param2, param2.length));
                    titleText.setText((CharSequence)label);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null) {
                    // Guard against saving a level below the minimum of 10; after the clamp in
                    // onProgressChanged this normally does not happen.
                    if (seekBar.getProgress() < 10) return;

                    // Saves the level only when the finger lifts, so a drag writes once instead of
                    // on every step.
                    ScreenBrightness.instance.setWakeupBrightness(seekBar.getProgress());

                    int percentage = ScreenBrightness.instance.toPercent(seekBar.getProgress());

                    TextView titleText = (TextView)findCachedView(ResourceIds.Id.brightnessTitle);
                    String format = getString(com.valvidex.wakeuplight.R.string.brightnessTitle);
                    Object[] param2 = new Object[]{percentage, "%"};
                    String label = String.format(format, Arrays.copyOf(param2, param2.length));
                    titleText.setText((CharSequence)label);
                }
            }
        }));
    }

    /**
     * Shows the stored start time and opens a time picker on tap; a picked time is saved,
     * displayed and leads to a reschedule.
     */
    private final void setupWakeupTime() {
        // The calendar keeps today's date and seconds, and only hour and minute are set; the
        // listener below captures it and updates the same instance, so the label and the saved
        // values stay in step.
        final GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, AppSettings.instance.getStartHour());
        calendar.set(Calendar.MINUTE, AppSettings.instance.getStartMinute());

        TextView wakeupTime = (TextView)findCachedView(ResourceIds.Id.wakeupTimeStamp);
        String format = this.getString(com.valvidex.wakeuplight.R.string.beginTitle);
        Object[] timeParam = new Object[]{Conversions.converter.formatTime(calendar)};
        String time = String.format(format, Arrays.copyOf(timeParam, timeParam.length));
        wakeupTime.setText((CharSequence)time);

        ((LinearLayout)findCachedView(ResourceIds.Id.timePickerWrapper)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The picker opens on the stored hour and minute and uses the stored 12- or
                // 24-hour setting; it is shown with the platform fragment manager, while the
                // colour picker uses the support one.
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        // Hour and minute are saved before the reschedule at the end of this
                        // callback so that it uses the new start time.
                        AppSettings.instance.setStartHour(hourOfDay);
                        AppSettings.instance.setStartMinute(minute);

                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);

                        TextView wakeupTime = (TextView)findCachedView(ResourceIds.Id.wakeupTimeStamp);
                        String format = getString(com.valvidex.wakeuplight.R.string.beginTitle);
                        Object[] timeParam = new Object[]{Conversions.converter.formatTime(calendar)};
                        String time = String.format(format, Arrays.copyOf(timeParam, timeParam.length));
                        wakeupTime.setText((CharSequence)time);
                        // Only the start time is rescheduled here; the duration handlers below do
                        // not call refreshAfterChange.
                        refreshAfterChange(MainActivity.this);
                    }
                }, AppSettings.instance.getStartHour(), AppSettings.instance.getStartMinute(), AppSettings.instance.is24HourFormat())
                        .show(getFragmentManager(), TimePickerDialog.class.getSimpleName());
            }
        }));
    }

    /**
     * Builds the row of six duration choices from 10 to 60 minutes; every call first clears all
     * items, re-attaches their click listeners, then highlights the item that matches the stored
     * duration.
     */
    private final void setupDuration() {
        final ArrayList<TextView> durations = new ArrayList<>(10);
        durations.add((TextView)findCachedView(ResourceIds.Id.duration_10_item));
        durations.add((TextView)findCachedView(ResourceIds.Id.duration_20_item));
        durations.add((TextView)findCachedView(ResourceIds.Id.duration_30_item));
        durations.add((TextView)findCachedView(ResourceIds.Id.duration_40_item));
        durations.add((TextView)findCachedView(ResourceIds.Id.duration_50_item));
        durations.add((TextView)findCachedView(ResourceIds.Id.duration_60_item));

        // Reset pass: each item loses its background and gets white text (-1 is opaque white as an
        // ARGB int), so only the item highlighted at the end stands out.
        for (TextView it : durations) {
            it.setBackground((Drawable)null);
            it.setTextColor(-1);
            it.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Durations are stored in milliseconds: the item id picks minutes times 60000,
                    // for example 30 minutes gives 1800000; an id not listed stores nothing.
                    switch (it.getId()) {
                        case com.valvidex.wakeuplight.R.id.duration_10_item:
                            AppSettings.instance.setWakeupDuration(600000L);
                            break;
                        case com.valvidex.wakeuplight.R.id.duration_20_item:
                            AppSettings.instance.setWakeupDuration(1200000L);
                            break;
                        case com.valvidex.wakeuplight.R.id.duration_30_item:
                            AppSettings.instance.setWakeupDuration(1800000L);
                            break;
                        case com.valvidex.wakeuplight.R.id.duration_40_item:
                            AppSettings.instance.setWakeupDuration(2400000L);
                            break;
                        case com.valvidex.wakeuplight.R.id.duration_50_item:
                            AppSettings.instance.setWakeupDuration(3000000L);
                            break;
                        case com.valvidex.wakeuplight.R.id.duration_60_item:
                            AppSettings.instance.setWakeupDuration(3600000L);
                    }

                    // Rebuilds this row so the new choice is highlighted and the title shows the
                    // new length.
                    refreshDurations(MainActivity.this);
                }
            }));
        }

        // One background drawable is loaded per call and is given to only one item.
        Drawable background = ContextCompat.getDrawable((Context)this, com.valvidex.wakeuplight.R.drawable.duration_selection_background);

        TextView durationText = (TextView)findCachedView(ResourceIds.Id.durationTitle);
        String format = this.getString(com.valvidex.wakeuplight.R.string.durationTitle);
        // The title shows the stored duration through formatMinutes, whether or not it matches one
        // of the six items.
        Object[] args = new Object[]{AppSettings.instance.formatMinutes(AppSettings.instance.getWakeupDuration())};
        String label = String.format(format, Arrays.copyOf(args, args.length));
        durationText.setText((CharSequence)label);

        // Highlight the item matching the stored duration
        long duration = AppSettings.instance.getWakeupDuration();
        TextView durationView;
        // Exact match on milliseconds: a stored value other than the six choices leaves every item
        // unhighlighted with white text; the match gets black text (-16777216 is opaque black).
        if (duration == 600000L) {
            durationView = (TextView)findCachedView(ResourceIds.Id.duration_10_item);
            durationView.setBackground(background);
            ((TextView)findCachedView(ResourceIds.Id.duration_10_item)).setTextColor(-16777216);
        } else if (duration == 1200000L) {
            durationView = (TextView)findCachedView(ResourceIds.Id.duration_20_item);
            durationView.setBackground(background);
            ((TextView)findCachedView(ResourceIds.Id.duration_20_item)).setTextColor(-16777216);
        } else if (duration == 1800000L) {
            durationView = (TextView)findCachedView(ResourceIds.Id.duration_30_item);
            durationView.setBackground(background);
            ((TextView)findCachedView(ResourceIds.Id.duration_30_item)).setTextColor(-16777216);
        } else if (duration == 2400000L) {
            durationView = (TextView)findCachedView(ResourceIds.Id.duration_40_item);
            durationView.setBackground(background);
            ((TextView)findCachedView(ResourceIds.Id.duration_40_item)).setTextColor(-16777216);
        } else if (duration == 3000000L) {
            durationView = (TextView)findCachedView(ResourceIds.Id.duration_50_item);
            durationView.setBackground(background);
            ((TextView)findCachedView(ResourceIds.Id.duration_50_item)).setTextColor(-16777216);
        } else if (duration == 3600000L) {
            durationView = (TextView)findCachedView(ResourceIds.Id.duration_60_item);
            durationView.setBackground(background);
            ((TextView)findCachedView(ResourceIds.Id.duration_60_item)).setTextColor(-16777216);
        }

    }

    /**
     * Tapping the test row opens WakeupActivity right away; the true flag passed to createIntent
     * marks the start as coming from this screen rather than from the alarm.
     */
    private final void setupSimulate() {
        ((LinearLayout)findCachedView(ResourceIds.Id.simulateWrapper)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = WakeupActivity.Companion.createIntent((Context)MainActivity.this, true);
                startActivity(intent);
            }
        }));
    }

    /**
     * Loads each weekday's saved state into its toggle and then attaches the shared day listener
     * through setToggleState.
     */
    private final void setupDayToggles() {
        ToggleButton it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_sun);
        setToggleState(it, AppSettings.instance.getSun());
        it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_mon);
        setToggleState(it, AppSettings.instance.getMon());
        it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_tue);
        setToggleState(it, AppSettings.instance.getTue());
        it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_wed);
        setToggleState(it, AppSettings.instance.getWed());
        it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_thu);
        setToggleState(it, AppSettings.instance.getThu());
        it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_fri);
        setToggleState(it, AppSettings.instance.getFri());
        it = (ToggleButton)findCachedView(ResourceIds.Id.toggle_sat);
        setToggleState(it, AppSettings.instance.getSat());
    }

    /**
     * Either asks for the permission to write system settings or builds every control except the
     * colour picker, never both in the same call.
     */
    private final void initScreen() {
        // Without permission to write system settings, send the user to grant it
        if (!Settings.System.canWrite((Context)this)) {
            // Opens the system screen where this package can be allowed to change system settings;
            // the controls stay unset until onResume finds the permission granted.
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which starts the settings screen in a
            // task of its own.
            intent.addFlags(268435456);
            startActivity(intent);
        } else {
            setupToolbarSwitch();
            setupWakeupTime();
            setupDuration();
            setupSimulate();
            setupDayToggles();
            setupBrightness();
            // Set only after all setup methods have run, so onResume does not build the controls a
            // second time.
            this.isScreenSetUp = true;
        }
    }

    /**
     * Every change that affects when the light starts goes through here.
     */
    private final void scheduleWakeup() {
        // The mask 2 marks the boolean as left to its default, so the false passed here is not
        // what the scheduler uses.
        AlarmScheduler.schedule$default(AlarmScheduler.instance, (Context)this, false, 2, null);
    }

    /**
     * Saves the purchase state and then rebuilds the colour row to match it.
     */
    @Override
    public void setPurchased(boolean value) {
        AppSettings.instance.setHasPurchased(value);
        this.setupColorPicker(value);
    }

    /**
     * Lazily creates the map and caches findViewById results by id, so repeated lookups in
     * listeners cost a single map read; a null result is stored but reads back as a miss, so that
     * id is searched again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key, and get and put both use that same key type.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Colours the navigation bar to match the window background, sets the layout and then tries to
     * build the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor((Context)this, com.valvidex.wakeuplight.R.color.windowBackground));
        // Must come before initScreen, because every setup method finds its views in this layout.
        setContentView(com.valvidex.wakeuplight.R.layout.activity_main);
        initScreen();
    }

    @Override
    protected void onResume() {
        // Runs each time the user comes back, including from the system settings screen opened by
        // initScreen; if the permission has been granted by then, the controls are built here.
        super.onResume();
        // The permission may have been granted in the system settings since onCreate
        if (!this.isScreenSetUp && Settings.System.canWrite((Context)this)) {
            initScreen();
        }
        // May show the write-settings dialog; its callback finishes this activity whenever the
        // dialog invokes it.
        WriteSettingsDialog.Companion.showIfNeeded((Context)this, this.getSupportFragmentManager(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer it) {
                finish();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Static helpers: an intent to start this activity, and a way to tint a drawable with a single
     * colour.
     */
    public static final class Companion {

        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, (Class)MainActivity.class);
        }

        /**
         * Applies the colour with SRC_ATOP, which keeps the drawable's shape and transparency and
         * replaces its colour with the given one.
         */
        public final Drawable tintDrawable(int color, Drawable drawable) {

            // mutate() gives this drawable its own state, so the colour filter does not spread to
            // other drawables loaded from the same resource.
            Drawable mutated = drawable.mutate();
            mutated.setColorFilter((ColorFilter)(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)));
            // The filter was set on the mutated drawable and the caller gets back the drawable it
            // passed in.
            return drawable;
        }
    }
}
