/*
 * Stores a long setting in SharedPreferences for the generic Pref delegate. Pref resolves the key
 * and preferences, then calls putValue or getValue here. Those convert the boxed argument and
 * forward to the typed helpers.
 */
package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Long shared preference delegate.
 */
public final class LongPref extends Pref {
    /**
     * Edits value in [SharedPreferences.Editor].
     */
    public SharedPreferences.Editor putLongValue(SharedPreferences.Editor editor, String key, long value) {
        Intrinsics.checkParameterIsNotNull(editor, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences.Editor putLong = editor.putLong(key, value);
        Intrinsics.checkExpressionValueIsNotNull(putLong, "putLong(key, value)");
        return putLong;
    }

    /**
     * Reads value from [SharedPreferences].
     */
    public Long getLongValue(SharedPreferences preferences, String key, long defaultValue) {
        Intrinsics.checkParameterIsNotNull(preferences, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, Object value) {
        // Any Number is converted with longValue, so a value boxed as an Integer is still stored
        // as a long.
        return this.putLongValue(editor, key, ((Number) value).longValue());
    }

    @Override
    public Object getValue(SharedPreferences preferences, String key, Object defaultValue) {
        return this.getLongValue(preferences, key, ((Number) defaultValue).longValue());
    }

    public LongPref() {
        this(0L, null, 3, null);
    }

    public LongPref(long defaultValue, String key) {
        super(defaultValue, key);
    }

    public LongPref(long defaultValue, String key, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask makes the default 0L and bit 2 makes the key null; mask 3, used by the
        // no-argument constructor, applies both.
        this((mask & 1) != 0 ? 0L : defaultValue, (mask & 2) != 0 ? (String) null : key);
    }

}
