package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

/**
 * String shared preference delegate.
 */
public final class StringPref extends Pref<String> {
    /**
     * Edits value in [SharedPreferences.Editor].
     */
    @Override
    public SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, String value) {
        a.e.b.f.b(editor, "$receiver");
        a.e.b.f.b(key, "key");
        a.e.b.f.b(value, "value");
        SharedPreferences.Editor putString = editor.putString(key, value);
        a.e.b.f.a((Object) putString, "putString(key, value)");
        return putString;
    }

    /**
     * Reads string from [SharedPreferences].
     */
    @Override
    public String getValue(SharedPreferences preferences, String key, String defaultValue) {
        a.e.b.f.b(preferences, "$receiver");
        a.e.b.f.b(key, "key");
        a.e.b.f.b(defaultValue, "default");
        String string = preferences.getString(key, defaultValue);
        a.e.b.f.a((Object) string, "getString(key, default)");
        return string;
    }

    public StringPref() {
        this(null, null, 3, null);
    }

    public StringPref(String defaultValue, String key) {
        super(defaultValue, key);
        a.e.b.f.b(defaultValue, "defaultValue");
    }
    public StringPref(String defaultValue, String key, int mask, a.e.b.d marker) {
        this((mask & 1) != 0 ? "" : defaultValue, (mask & 2) != 0 ? (String) null : key);
    }
}
