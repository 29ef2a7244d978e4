/*
 * Stores a string setting in SharedPreferences for the generic Pref delegate. Pref picks the key
 * and preferences and calls the typed putValue and getValue overridden here. The parameter checks
 * reject null values and null defaults.
 */
package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * String shared preference delegate.
 */
public final class StringPref extends Pref<String> {
    /**
     * Edits value in [SharedPreferences.Editor].
     */
    @Override
    public SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, String value) {
        Intrinsics.checkParameterIsNotNull(editor, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A null value throws here, so a string setting cannot be cleared by writing null.
        Intrinsics.checkParameterIsNotNull(value, "value");
        SharedPreferences.Editor putString = editor.putString(key, value);
        Intrinsics.checkExpressionValueIsNotNull(putString, "putString(key, value)");
        return putString;
    }

    /**
     * Reads string from [SharedPreferences].
     */
    @Override
    public String getValue(SharedPreferences preferences, String key, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(preferences, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(defaultValue, "default");
        String string = preferences.getString(key, defaultValue);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(key, default)");
        return string;
    }

    public StringPref() {
        // Mask 3 gives an empty-string default and a null key, so the property name becomes the
        // key.
        this(null, null, 3, null);
    }

    public StringPref(String defaultValue, String key) {
        super(defaultValue, key);
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
    }
    public StringPref(String defaultValue, String key, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask substitutes an empty string for the default, so the non-null check in the
        // two-argument constructor passes; AppSettings uses mask 3 for its string settings.
        this((mask & 1) != 0 ? "" : defaultValue, (mask & 2) != 0 ? (String) null : key);
    }
}
