/*
 * Lazy initializer for Prefs that, when invoked, opens the named preferences file from the app
 * context held by ContextKeeper.
 */
package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import com.valvidex.kotlinutils.ContextKeeper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrefsProvider extends Lambda implements Function0 {

    final String fileName;

    /**
     * Loads shared preferences.
     */
    public final SharedPreferences loadPrefs() {
        // Mode 0 is the private mode, so only this app can access the file.
        return ContextKeeper.Companion.getAppContext().getSharedPreferences(this.fileName, 0);
    }

    @Override
    public Object invoke() {
        return this.loadPrefs();
    }

    PrefsProvider(String prefFileName) {
        super(0);
        this.fileName = prefFileName;
    }
}
