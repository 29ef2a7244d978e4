/*
 * Generic delegate that maps one Kotlin property to one SharedPreferences entry. Subclasses supply
 * only putValue and getValue for their type. readValue and writeValue choose the key, fetch the
 * preferences or editor from the owning Prefs, and call those two methods. The ReadWriteProperty
 * getValue and setValue entry points cast the receiver to Prefs, so the delegate works only on
 * Prefs subclasses.
 */
package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

abstract public class Pref<T> implements ReadWriteProperty {

    /**
     * Registers this delegate with [thisRef] and returns it.
     */
    public final ReadWriteProperty<Prefs, T> provideDelegate(Prefs thisRef, KProperty<?> prop) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(prop, "prop");
        // Adds this delegate to the owner's delegate list and returns the same object, so the
        // stored delegate and the registered one are identical.
        thisRef.registerDelegate(this);
        return this;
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
    public T readValue(Prefs thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        SharedPreferences preferences = thisRef.getPrefs();
        Intrinsics.checkExpressionValueIsNotNull(preferences, "thisRef.prefs");
        String name = this.key;
        // A null key falls back to the property name; for example, the startHour delegate reads
        // under "startHour".
        if (name == null) {
            name = property.getName();
        }
        return this.getValue(preferences, name, this.defaultValue);
    }

    /**
     * Writes value of preference.
     */
    public void writeValue(Prefs thisRef, KProperty<?> property, T value) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        SharedPreferences.Editor editor = thisRef.getEditor();
        Intrinsics.checkExpressionValueIsNotNull(editor, "thisRef.editor");
        String name = this.key;
        if (name == null) {
            name = property.getName();
        }
        // apply writes to disk asynchronously, and because the owner's editor is shared by all its
        // delegates, any other pending puts on it are applied together.
        this.putValue(editor, name, value).apply();
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return this.readValue((Prefs) thisRef, property);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object thisRef, KProperty property, Object value) {
        this.writeValue((Prefs) thisRef, property, (T) value);
    }

    public Pref(T defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    private final T defaultValue;
    private final String key;

}
