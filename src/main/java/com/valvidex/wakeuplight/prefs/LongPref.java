package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

/**
 * Long shared preference delegate.
 */
public final class LongPref extends Pref {
    /**
     * Edits value in [SharedPreferences.Editor].
     */
    public SharedPreferences.Editor putLongValue(SharedPreferences.Editor editor, String key, long value) {
        a.e.b.f.b(editor, "$receiver");
        a.e.b.f.b(key, "key");
        SharedPreferences.Editor putLong = editor.putLong(key, value);
        a.e.b.f.a((Object) putLong, "putLong(key, value)");
        return putLong;
    }

    /**
     * Reads value from [SharedPreferences].
     */
    public Long getLongValue(SharedPreferences preferences, String key, long defaultValue) {
        a.e.b.f.b(preferences, "$receiver");
        a.e.b.f.b(key, "key");
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, Object value) {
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

    public LongPref(long defaultValue, String key, int mask, a.e.b.d marker) {
        this((mask & 1) != 0 ? 0L : defaultValue, (mask & 2) != 0 ? (String) null : key);
    }

}
