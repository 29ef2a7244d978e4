package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import com.valvidex.kotlinutils.ContextKeeper;

final class PrefsProvider extends a.e.b.g implements a.e.a.a_2 {

    final String fileName;

    /**
     * Loads shared preferences.
     */
    public final SharedPreferences loadPrefs() {
        return ContextKeeper.Companion.getAppContext().getSharedPreferences(this.fileName, 0);
    }

    @Override
    public Object a() {
        return this.loadPrefs();
    }

    PrefsProvider(String prefFileName) {
        super(0);
        this.fileName = prefFileName;
    }
}
