/*
 * Stores a boolean setting in SharedPreferences for the generic Pref delegate. Pref resolves the
 * key and the preferences object, then calls the overridden putValue and getValue. Those unbox
 * their Object arguments and forward to the typed helpers.
 */
package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Boolean shared preference delegate.
 */
public final class BooleanPref extends Pref {
    /**
     * Edits value in [SharedPreferences.Editor].
     */
    public SharedPreferences.Editor putBooleanValue(SharedPreferences.Editor editor, String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(editor, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences.Editor putBoolean = editor.putBoolean(key, value);
        Intrinsics.checkExpressionValueIsNotNull(putBoolean, "putBoolean(key, value)");
        return putBoolean;
    }

    /**
     * Reads boolean value from [SharedPreferences].
     */
    public Boolean getBooleanValue(SharedPreferences preferences, String key, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(preferences, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, Object value) {
        // A null or non-Boolean value fails here with an exception before anything is written.
        return this.putBooleanValue(editor, key, ((Boolean) value).booleanValue());
    }

    @Override
    public Object getValue(SharedPreferences preferences, String key, Object defaultValue) {
        return this.getBooleanValue(preferences, key, ((Boolean) defaultValue).booleanValue());
    }

    public BooleanPref() {
        // Mask 3 selects both defaults: false as the default value and a null key, so the property
        // name is used.
        this(false, null, 3, null);
    }

    public BooleanPref(boolean defaultValue, String key) {
        super(defaultValue, key);
    }

    public BooleanPref(boolean defaultValue, String key, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces defaultValue with false and bit 2 replaces key with null; for
        // example, (true, null, 2, null) keeps true and leaves the key to the property name.
        this((mask & 1) != 0 ? false : defaultValue, (mask & 2) != 0 ? (String) null : key);
    }

}
