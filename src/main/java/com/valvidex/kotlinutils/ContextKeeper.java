/*
 * Runs as a ContentProvider only to capture the application Context, which onCreate stores in a
 * static field for the Companion to hand out. Insert, query and getType return null, and delete
 * and update return 0, so no data is served. Any getAppContext call must come after onCreate has
 * run, or it throws.
 */
package com.valvidex.kotlinutils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContextKeeper extends ContentProvider {

    public static final ContextKeeper.Companion Companion = new ContextKeeper.Companion(null);

    /**
     * Shared static state; it stays null until onCreate sets it.
     */
    public static Context appContext;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");

        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");

        return null;
    }

    public Void insertUnsupported(Uri uri, ContentValues values) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The Void result is always null, so insert returns a null Uri.
        return (Uri) (Object) this.insertUnsupported(uri, values);
    }

    @Override
    public boolean onCreate() {
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // A null context from getContext makes the check above throw before it is stored.
        Companion.setAppContext(context);

        // The context is still stored even though onCreate reports false.
        return false;
    }

    public Void queryUnsupported(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");

        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return (Cursor) (Object) this.queryUnsupported(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");

        return 0;
    }

    public static final class Companion {

        public final Context getAppContext() {
            Context appContext = ContextKeeper.appContext;
            // Reading before onCreate has set the context throws
            // UninitializedPropertyAccessException, not a null return.
            if(appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            }

            return appContext;
        }

        public final void setAppContext(Context appContext) {
            // The setter rejects null, so once the field is set it cannot be reset to null.
            Intrinsics.checkParameterIsNotNull(appContext, "<set-?>");
            ContextKeeper.appContext = appContext;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
