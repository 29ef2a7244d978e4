/*
 * Stores an int setting in SharedPreferences for the generic Pref delegate. Pref resolves the key
 * and preferences, then calls putValue or getValue here. Those convert the boxed argument and
 * forward to the typed helpers.
 */
package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Integer shared preference delegate.
 */
public final class IntPref extends Pref {
    /**
     * Edits value in [SharedPreferences.Editor].
     */
    public SharedPreferences.Editor putIntValue(SharedPreferences.Editor editor, String key, int value) {
        Intrinsics.checkParameterIsNotNull(editor, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences.Editor putInt = editor.putInt(key, value);
        Intrinsics.checkExpressionValueIsNotNull(putInt, "putInt(key, value)");
        return putInt;
    }

    /**
     * Reads value from [SharedPreferences].
     */
    public Integer getIntValue(SharedPreferences preferences, String key, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(preferences, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, Object value) {
        // Accepts any Number and converts it with intValue, so a Long or Double passed in is
        // narrowed before storing.
        return this.putIntValue(editor, key, ((Number) value).intValue());
    }

    @Override
    public Object getValue(SharedPreferences preferences, String key, Object defaultValue) {
        return this.getIntValue(preferences, key, ((Number) defaultValue).intValue());
    }

    public IntPref() {
        this(0, null, 3, null);
    }

    public IntPref(int defaultValue, String key) {
        super(defaultValue, key);
    }

    public IntPref(int defaultValue, String key, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask makes the default 0 and bit 2 makes the key null; AppSettings passes mask
        // 2, so IntPref(7, null, 2, null) keeps 7 and stores under the property name.
        this((mask & 1) != 0 ? 0 : defaultValue, (mask & 2) != 0 ? (String) null : key);
    }

}
