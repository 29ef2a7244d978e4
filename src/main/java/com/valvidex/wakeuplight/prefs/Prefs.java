package com.valvidex.wakeuplight.prefs;

import a.e.b.p;
import a.e.b.r;
import a.e_2;
import a.f_2;

import android.content.SharedPreferences;

import java.util.ArrayList;

// Base class for shared preferences backed by property delegates
public abstract class Prefs {

    /**
     * Shared preferences instance.
     */
    public final SharedPreferences getPrefs() {

        e_2 prefs = prefsLazy;
        a.h.g prop = properties[0];
        return (SharedPreferences) prefs.a();

    }

    /**
     * Registers a preference delegate.
     */
    public final void registerDelegate(Pref<?> delegate) {
        a.e.b.f.b(delegate, "delegate");
        delegates.add(delegate);
    }

    /**
     * Preference editor lazy instance.
     */
    public final SharedPreferences.Editor getEditor() {

            e_2 prefs = this.editorLazy;
            a.h.g prop = properties[1];
            return (SharedPreferences.Editor) prefs.a();

    }

    public Prefs(String prefFileName) {
        a.e.b.f.b(prefFileName, "prefFileName");
        prefsLazy = f_2.a(new PrefsProvider(prefFileName));

        // Lazily creates the editor of these preferences
        final class EditorProvider extends a.e.b.g implements a.e.a.a_2 {
            EditorProvider() {
                super(0);
            }

            @Override
            public Object a() {
                return createEditor();
            }

            public final SharedPreferences.Editor createEditor() {
                return Prefs.this.getPrefs().edit();
            }
        }
        editorLazy = f_2.a(new EditorProvider());
        delegates = new ArrayList();
    }

    private final ArrayList<Pref<?>> delegates;

    private final e_2 prefsLazy;
    private final e_2 editorLazy;
    static final a.h.g[] properties = new a.h.g[] {(a.h.g) r.a(new p(r.a(Prefs.class), "prefs", "getPrefs$app_normalRelease()Landroid/content/SharedPreferences;")), (a.h.g) r.a(new p(r.a(Prefs.class), "editor", "getEditor$app_normalRelease()Landroid/content/SharedPreferences$Editor;"))};

}
