package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

abstract public class Pref<T> implements a.f.c {

    /**
     * Registers this delegate with [thisRef] and returns it.
     */
    public final a.f.c<Prefs, T> provideDelegate(Prefs thisRef, a.h.g<?> prop) {
        a.e.b.f.b(thisRef, "thisRef");
        a.e.b.f.b(prop, "prop");
        thisRef.registerDelegate(this);
        return (a.f.c) this;
    }

    /**
     * Edits value in [SharedPreferences.Editor].
     */
    public abstract SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, T value);

    /**
     * Reads value from [SharedPreferences].
     */
    public abstract T getValue(SharedPreferences preferences, String key, T defaultValue);

    /**
     * Reads value of preference.
     */
    public T readValue(Prefs thisRef, a.h.g<?> property) {
        a.e.b.f.b(thisRef, "thisRef");
        a.e.b.f.b(property, "property");
        SharedPreferences preferences = thisRef.getPrefs();
        a.e.b.f.a((Object) preferences, "thisRef.prefs");
        String name = this.key;
        if (name == null) {
            name = property.g();
        }
        return this.getValue(preferences, name, this.defaultValue);
    }

    /**
     * Writes value of preference.
     */
    public void writeValue(Prefs thisRef, a.h.g<?> property, T value) {
        a.e.b.f.b(thisRef, "thisRef");
        a.e.b.f.b(property, "property");
        SharedPreferences.Editor editor = thisRef.getEditor();
        a.e.b.f.a((Object) editor, "thisRef.editor");
        String name = this.key;
        if (name == null) {
            name = property.g();
        }
        this.putValue(editor, name, value).apply();
    }

    @Override
    public Object a(Object thisRef, a.h.g property) {
        return this.readValue((Prefs) thisRef, property);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(Object thisRef, a.h.g property, Object value) {
        this.writeValue((Prefs) thisRef, property, (T) value);
    }

    public Pref(T defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    private final T defaultValue;
    private final String key;

}
