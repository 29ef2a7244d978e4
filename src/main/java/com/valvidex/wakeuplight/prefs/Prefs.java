/*
 * Owns one SharedPreferences file for a group of Pref delegates. The file and its editor are
 * opened lazily. The first getPrefs call runs PrefsProvider, and the first getEditor call creates
 * an editor from those preferences and keeps it, so every write by any delegate goes through one
 * editor. Delegates add themselves through registerDelegate when they are created.
 */
package com.valvidex.wakeuplight.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

// Base class for shared preferences backed by property delegates
public abstract class Prefs {

    /**
     * Shared preferences instance.
     */
    public final SharedPreferences getPrefs() {
        // The first call opens the file; later calls return the cached instance.
        return (SharedPreferences) prefsLazy.getValue();
    }

    /**
     * Registers a preference delegate.
     */
    public final void registerDelegate(Pref<?> delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        // There is no duplicate check, so registering the same delegate twice adds it twice.
        delegates.add(delegate);
    }

    /**
     * Preference editor lazy instance.
     */
    public final SharedPreferences.Editor getEditor() {
        return (SharedPreferences.Editor) editorLazy.getValue();
    }

    public Prefs(String prefFileName) {
        Intrinsics.checkParameterIsNotNull(prefFileName, "prefFileName");
        // Nothing is opened here; the file is read only when getPrefs is first called.
        prefsLazy = LazyKt.lazy(new PrefsProvider(prefFileName));

        // Lazily creates the editor of these preferences
        final class EditorProvider extends Lambda implements Function0 {
            EditorProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createEditor();
            }

            public final SharedPreferences.Editor createEditor() {
                // Creating the editor forces the preferences to load first if they have not
                // already.
                return Prefs.this.getPrefs().edit();
            }
        }
        editorLazy = LazyKt.lazy(new EditorProvider());
        delegates = new ArrayList();
    }

    private final ArrayList<Pref<?>> delegates;

    private final Lazy prefsLazy;
    private final Lazy editorLazy;
    static final KProperty[] properties = new KProperty[] {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Prefs.class), "prefs", "getPrefs$app_normalRelease()Landroid/content/SharedPreferences;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Prefs.class), "editor", "getEditor$app_normalRelease()Landroid/content/SharedPreferences$Editor;"))};

}
