/*
 * Holds the app's persisted wakeup settings as a singleton whose accessors each forward to a Pref
 * delegate kept in a static field. The static block builds each delegate from a typed Pref with a
 * default value and an optional key, registers it with the singleton through provideDelegate, and
 * pairs it with one entry of properties2. When no key is given, that entry's name becomes the
 * storage key. Reads and writes run through Pref.readValue and Pref.writeValue against the
 * preferences file opened by the Prefs base class. The index each getter and setter passes must
 * match the index used for that delegate in the static block.
 */
package com.valvidex.wakeuplight.prefs;

import com.valvidex.kotlinutils.ContextKeeper;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

// Application settings stored in shared preferences through property delegates
public final class AppSettings extends Prefs {

    /**
     * Writes under the explicit key given to hasPurchasedDelegate, not under the property name,
     * because that delegate was built with a non-null key.
     */
    public void setHasPurchased(boolean b) {
        hasPurchasedDelegate.setValue(this, properties2[3], b);
    }

    /**
     * Index 4 in properties2 is the wakeupOnOff entry; its delegate has no explicit key, so the
     * value is stored under the name wakeupOnOff.
     */
    public void setWakeupOnOff(boolean onOff) {
        wakeupOnOffDelegate.setValue(this, properties2[4], onOff);
    }

    /**
     * Returns true until something is stored, since this delegate's default is true; the boxed
     * Boolean from the delegate is unboxed here.
     */
    public boolean getWakeupOnOff() {
        return (Boolean) this.wakeupOnOffDelegate.getValue(this, properties2[4]);
    }

    /**
     * The seven day flags use indices 5 to 11 in Sunday-to-Saturday order; with nothing stored,
     * Sunday and Saturday read false and Monday to Friday read true.
     */
    public void setSun(boolean b) {
        sunDelegate.setValue(this, properties2[5], b);
    }

    public boolean getSun() {
        return (Boolean) this.sunDelegate.getValue(this, properties2[5]);
    }

    public void setMon(boolean b) {
        monDelegate.setValue(this, properties2[6], b);
    }

    public boolean getMon() {
        return (Boolean) this.monDelegate.getValue(this, properties2[6]);
    }

    public void setTue(boolean b) {
        tueDelegate.setValue(this, properties2[7], b);
    }

    public boolean getTue() {
        return (Boolean) this.tueDelegate.getValue(this, properties2[7]);
    }

    public void setWed(boolean b) {
        wedDelegate.setValue(this, properties2[8], b);
    }

    public boolean getWed() {
        return (Boolean) this.wedDelegate.getValue(this, properties2[8]);
    }

    public void setThu(boolean b) {
        thuDelegate.setValue(this, properties2[9], b);
    }

    public boolean getThu() {
        return (Boolean) this.thuDelegate.getValue(this, properties2[9]);
    }

    public void setFri(boolean b) {
        friDelegate.setValue(this, properties2[10], b);
    }

    public boolean getFri() {
        return (Boolean) this.friDelegate.getValue(this, properties2[10]);
    }

    public void setSat(boolean b) {
        satDelegate.setValue(this, properties2[11], b);
    }

    public boolean getSat() {
        return (Boolean) this.satDelegate.getValue(this, properties2[11]);
    }

    /**
     * Stored under startHour; with nothing stored the hour reads as 7 and the minute at index 13
     * as 0, so the default start time is 7:00.
     */
    public void setStartHour(int startHour) {
        startHourDelegate.setValue(this, properties2[12], startHour);
    }

    public int getStartHour() {
        // The delegate returns a boxed Integer, so it is read through Number and converted with
        // intValue.
        return ((Number) this.startHourDelegate.getValue(this, properties2[12])).intValue();
    }

    public void setStartMinute(int startMinute) {
        startMinuteDelegate.setValue(this, properties2[13], startMinute);
    }

    public int getStartMinute() {
        return ((Number) this.startMinuteDelegate.getValue(this, properties2[13])).intValue();
    }

    /**
     * Stored under wakeupBrightnessKey with a default of 20; no range is enforced here.
     */
    public void setWakeupBrightness(int wakeupBrightness) {
        wakeupBrightnessDelegate.setValue(this, properties2[14], wakeupBrightness);
    }

    public int getWakeupBrightness() {
        return ((Number) this.wakeupBrightnessDelegate.getValue(this, properties2[14])).intValue();
    }

    public void setWakeupColor(int wakeupColor) {
        wakeupColorDelegate.setValue(this, properties2[15], wakeupColor);
    }

    /**
     * Without a stored value this returns the colorAccent resource color, resolved once when the
     * class first loaded.
     */
    public int getWakeupColor() {
            return ((Number) this.wakeupColorDelegate.getValue(this, properties2[15])).intValue();
    }

    /**
     * Milliseconds, stored as a long under wakeupDurationKey; the default 1200000 is 20 minutes,
     * as formatMinutes would show.
     */
    public void setWakeupDuration(long wakeupDuration) {
        wakeupDurationDelegate.setValue(this, properties2[16], wakeupDuration);
    }

    public long getWakeupDuration() {
        return ((Number) this.wakeupDurationDelegate.getValue(this, properties2[16])).longValue();
    }

    /**
     * Always 10000, set in the static block.
     */
    public long getDefaultTimeout() {
        return this.defaultTimeout;
    }

    /**
     * Asks the platform for the user's 12/24-hour setting on every call, so a changed setting
     * shows without restarting; it needs ContextKeeper to hold the app context.
     */
    public boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(ContextKeeper.Companion.getAppContext());
    }

    /**
     * Truncates to whole minutes with integer division: 1200000 becomes 1200 seconds and then
     * "20", while 90000 becomes "1" rather than 1.5.
     */
    public String formatMinutes(long millis) {
        return String.valueOf((millis / 1000) / 60);
    }

    /**
     * Private so that instance is the only object; the base class opens the preferences file named
     * by this literal, lazily on first access.
     */
    private AppSettings() {
        super("key");
    }



    private static final long defaultTimeout;
    /**
     * Each holds the Pref object returned by provideDelegate, which first registers that same
     * object with instance.
     */
    private static final ReadWriteProperty usernameDelegate;
    private static final ReadWriteProperty authTokenDelegate;
    private static final ReadWriteProperty userIdDelegate;
    private static final ReadWriteProperty hasPurchasedDelegate;
    private static final ReadWriteProperty wakeupOnOffDelegate;
    private static final ReadWriteProperty sunDelegate;
    private static final ReadWriteProperty monDelegate;
    private static final ReadWriteProperty tueDelegate;
    private static final ReadWriteProperty wedDelegate;
    private static final ReadWriteProperty thuDelegate;
    private static final ReadWriteProperty friDelegate;
    private static final ReadWriteProperty satDelegate;
    private static final ReadWriteProperty startHourDelegate;
    private static final ReadWriteProperty startMinuteDelegate;
    private static final ReadWriteProperty wakeupBrightnessDelegate;
    private static final ReadWriteProperty wakeupColorDelegate;
    private static final ReadWriteProperty wakeupDurationDelegate;

    /**
     * Kotlin property references in a fixed order; a delegate without an explicit key uses its
     * entry's name as the storage key, so reordering or renaming entries would move values to
     * other keys.
     */
    static final KProperty[] properties2 = new KProperty[] {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "username", "getUsername()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "authToken", "getAuthToken()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "userId", "getUserId()Ljava/lang/String;")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "hasPurchased", "getHasPurchased()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "wakeupOnOff", "getWakeupOnOff()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "sun", "getSun()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "mon", "getMon()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "tue", "getTue()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "wed", "getWed()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "thu", "getThu()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "fri", "getFri()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "sat", "getSat()Z")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "startHour", "getStartHour()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "startMinute", "getStartMinute()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "wakeupBrightness", "getWakeupBrightness()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "wakeupColor", "getWakeupColor()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppSettings.class), "wakeupDuration", "getWakeupDuration()J"))};

    /**
     * Built before the static block runs, because the block passes it to provideDelegate to
     * register every delegate.
     */
    public static final AppSettings instance = new AppSettings();

    static {
        // Each pair of steps picks a property reference and builds its delegate; in the
        // four-argument constructors, mask 3 uses the type's default value and the property name,
        // while mask 2 keeps the given default and uses the property name.
        AppSettings appSettings = AppSettings.instance;
        KProperty prop = properties2[0];
        usernameDelegate = new StringPref(null, null, 3, null).provideDelegate(appSettings, prop);
        prop = properties2[1];
        authTokenDelegate = new StringPref(null, null, 3, null).provideDelegate(appSettings, prop);
        prop = properties2[2];
        userIdDelegate = new StringPref(null, null, 3, null).provideDelegate(appSettings, prop);
        prop = properties2[3];
        // The two-argument constructor gives a default of false and an explicit key in place of
        // the property name.
        hasPurchasedDelegate = new BooleanPref(false, "kittensInMittens").provideDelegate(appSettings, prop);
        prop = properties2[4];
        wakeupOnOffDelegate = new BooleanPref(true, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[5];
        sunDelegate = new BooleanPref(false, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[6];
        monDelegate = new BooleanPref(true, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[7];
        tueDelegate = new BooleanPref(true, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[8];
        wedDelegate = new BooleanPref(true, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[9];
        thuDelegate = new BooleanPref(true, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[10];
        friDelegate = new BooleanPref(true, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[11];
        satDelegate = new BooleanPref(false, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[12];
        startHourDelegate = new IntPref(7, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[13];
        startMinuteDelegate = new IntPref(0, null, 2, null).provideDelegate(appSettings, prop);
        prop = properties2[14];
        wakeupBrightnessDelegate = new IntPref(20, "wakeupBrightnessKey").provideDelegate(appSettings, prop);
        prop = properties2[15];
        // Resolves the accent color from resources at class load, which needs ContextKeeper to
        // hold the app context before AppSettings is first touched.
        wakeupColorDelegate = new IntPref(android.support.v4.content.ContextCompat.getColor(ContextKeeper.Companion.getAppContext(), com.valvidex.wakeuplight.R.color.colorAccent), "wakeupColorKey").provideDelegate(appSettings, prop);
        prop = properties2[16];
        wakeupDurationDelegate = new LongPref(1200000L, "wakeupDurationKey").provideDelegate(appSettings, prop);

        defaultTimeout = 10000L;
    }

}
