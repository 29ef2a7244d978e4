package com.valvidex.wakeuplight.prefs;

import a.e.b.r;

import com.valvidex.kotlinutils.ContextKeeper;

// Application settings stored in shared preferences through property delegates
public final class AppSettings extends Prefs {

    public void setHasPurchased(boolean b) {
        a.f.c property = hasPurchasedDelegate;
        a.h.g prop = properties2[3];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public void setWakeupOnOff(boolean onOff) {
        a.f.c property = wakeupOnOffDelegate;
        a.h.g prop = properties2[4];
        property.a(this, prop, Boolean.valueOf(onOff));
    }

    public boolean getWakeupOnOff() {
        return (Boolean) this.wakeupOnOffDelegate.a(this, properties2[4]);
    }

    public void setSun(boolean b) {
        a.f.c property = sunDelegate;
        a.h.g prop = properties2[5];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public boolean getSun() {
        return (Boolean) this.sunDelegate.a(this, properties2[5]);
    }

    public void setMon(boolean b) {
        a.f.c property = monDelegate;
        a.h.g prop = properties2[6];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public boolean getMon() {
        return (Boolean) this.monDelegate.a(this, properties2[6]);
    }

    public void setTue(boolean b) {
        a.f.c property = tueDelegate;
        a.h.g prop = properties2[7];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public boolean getTue() {
        return (Boolean) this.tueDelegate.a(this, properties2[7]);
    }

    public void setWed(boolean b) {
        a.f.c property = wedDelegate;
        a.h.g prop = properties2[8];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public boolean getWed() {
        return (Boolean) this.wedDelegate.a(this, properties2[8]);
    }

    public void setThu(boolean b) {
        a.f.c property = thuDelegate;
        a.h.g prop = properties2[9];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public boolean getThu() {
        return (Boolean) this.thuDelegate.a(this, properties2[9]);
    }

    public void setFri(boolean b) {
        a.f.c property = friDelegate;
        a.h.g prop = properties2[10];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public boolean getFri() {
        return (Boolean) this.friDelegate.a(this, properties2[10]);
    }

    public void setSat(boolean b) {
        a.f.c property = satDelegate;
        a.h.g prop = properties2[11];
        property.a(this, prop, Boolean.valueOf(b));
    }

    public boolean getSat() {
        return (Boolean) this.satDelegate.a(this, properties2[11]);
    }

    public void setStartHour(int startHour) {
        a.f.c property = startHourDelegate;
        a.h.g prop = properties2[12];
        property.a(this, prop, Integer.valueOf(startHour));
    }

    public int getStartHour() {
        return ((Number) this.startHourDelegate.a(this, properties2[12])).intValue();
    }

    public void setStartMinute(int startMinute) {
        a.f.c property = startMinuteDelegate;
        a.h.g prop = properties2[13];
        property.a(this, prop, Integer.valueOf(startMinute));
    }

    public int getStartMinute() {
        return ((Number) this.startMinuteDelegate.a(this, properties2[13])).intValue();
    }

    public void setWakeupBrightness(int wakeupBrightness) {
        a.f.c property = wakeupBrightnessDelegate;
        a.h.g prop = properties2[14];
        property.a(this, prop, Integer.valueOf(wakeupBrightness));
    }

    public int getWakeupBrightness() {
        return ((Number) this.wakeupBrightnessDelegate.a(this, properties2[14])).intValue();
    }

    public void setWakeupColor(int wakeupColor) {
        a.f.c property = wakeupColorDelegate;
        a.h.g prop = properties2[15];
        property.a(this, prop, Integer.valueOf(wakeupColor));
    }

    public int getWakeupColor() {
            return ((Number) this.wakeupColorDelegate.a(this, properties2[15])).intValue();
    }

    public void setWakeupDuration(long wakeupDuration) {
        a.f.c property = wakeupDurationDelegate;
        a.h.g prop = properties2[16];
        property.a(this, prop, Long.valueOf(wakeupDuration));
    }

    public long getWakeupDuration() {
        return ((Number) this.wakeupDurationDelegate.a(this, properties2[16])).longValue();
    }

    public long getDefaultTimeout() {
        return this.defaultTimeout;
    }

    public boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(ContextKeeper.Companion.getAppContext());
    }

    public String formatMinutes(long millis) {
        return String.valueOf((millis / 1000) / 60);
    }

    private AppSettings() {
        super("key");
    }



    private static final long defaultTimeout;
    private static final a.f.c usernameDelegate;
    private static final a.f.c authTokenDelegate;
    private static final a.f.c userIdDelegate;
    private static final a.f.c hasPurchasedDelegate;
    private static final a.f.c wakeupOnOffDelegate;
    private static final a.f.c sunDelegate;
    private static final a.f.c monDelegate;
    private static final a.f.c tueDelegate;
    private static final a.f.c wedDelegate;
    private static final a.f.c thuDelegate;
    private static final a.f.c friDelegate;
    private static final a.f.c satDelegate;
    private static final a.f.c startHourDelegate;
    private static final a.f.c startMinuteDelegate;
    private static final a.f.c wakeupBrightnessDelegate;
    private static final a.f.c wakeupColorDelegate;
    private static final a.f.c wakeupDurationDelegate;

    static final a.h.g[] properties2 = new a.h.g[] {(a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "username", "getUsername()Ljava/lang/String;")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "authToken", "getAuthToken()Ljava/lang/String;")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "userId", "getUserId()Ljava/lang/String;")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "hasPurchased", "getHasPurchased()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "wakeupOnOff", "getWakeupOnOff()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "sun", "getSun()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "mon", "getMon()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "tue", "getTue()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "wed", "getWed()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "thu", "getThu()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "fri", "getFri()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "sat", "getSat()Z")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "startHour", "getStartHour()I")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "startMinute", "getStartMinute()I")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "wakeupBrightness", "getWakeupBrightness()I")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "wakeupColor", "getWakeupColor()I")), (a.h.g) r.a(new a.e.b.j(r.a(AppSettings.class), "wakeupDuration", "getWakeupDuration()J"))};

    public static final AppSettings instance = new AppSettings();

    static {
        a.h.g[] properties = properties2;

        AppSettings appSettings = AppSettings.instance;
        a.h.g prop = properties[0];
        usernameDelegate = new StringPref((java.lang.String) null, (java.lang.String) null, 3, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[1];
        authTokenDelegate = new StringPref((java.lang.String) null, (java.lang.String) null, 3, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[2];
        userIdDelegate = new StringPref((java.lang.String) null, (java.lang.String) null, 3, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[3];
        hasPurchasedDelegate = new BooleanPref(false, "kittensInMittens").provideDelegate(appSettings, prop);
        prop = properties2[4];
        wakeupOnOffDelegate = new BooleanPref(true, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[5];
        sunDelegate = new BooleanPref(false, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[6];
        monDelegate = new BooleanPref(true, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[7];
        tueDelegate = new BooleanPref(true, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[8];
        wedDelegate = new BooleanPref(true, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[9];
        thuDelegate = new BooleanPref(true, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[10];
        friDelegate = new BooleanPref(true, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[11];
        satDelegate = new BooleanPref(false, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[12];
        startHourDelegate = new IntPref(7, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[13];
        startMinuteDelegate = new IntPref(0, (String) null, 2, (a.e.b.d) null).provideDelegate(appSettings, prop);
        prop = properties2[14];
        wakeupBrightnessDelegate = new IntPref(20, "wakeupBrightnessKey").provideDelegate(appSettings, prop);
        prop = properties2[15];
        wakeupColorDelegate = new IntPref(android.support.v4.content.ContextCompat.getColor(ContextKeeper.Companion.getAppContext(), com.valvidex.wakeuplight.R.color.colorAccent), "wakeupColorKey").provideDelegate(appSettings, prop);
        prop = properties2[16];
        wakeupDurationDelegate = new LongPref(1200000L, "wakeupDurationKey").provideDelegate(appSettings, prop);

        defaultTimeout = Long.parseLong("10000");
    }

}
