package com.valvidex.kotlinutils;

import a.e.b.f;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContextKeeper extends ContentProvider {

    public static final ContextKeeper.Companion Companion = new ContextKeeper.Companion(null);

    public static Context appContext;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        f.b(uri, "uri");

        return 0;
    }

    @Override
    public String getType(Uri uri) {
        f.b(uri, "uri");

        return null;
    }

    public Void insertUnsupported(Uri uri, ContentValues values) {
        f.b(uri, "uri");

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return (Uri) (Object) this.insertUnsupported(uri, values);
    }

    @Override
    public boolean onCreate() {
        Context context = this.getContext();
        f.a(context, "context");
        Companion.setAppContext(context);

        return false;
    }

    public Void queryUnsupported(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        f.b(uri, "uri");

        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return (Cursor) (Object) this.queryUnsupported(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        f.b(uri, "uri");

        return 0;
    }

    public static final class Companion {

        public final Context getAppContext() {
            Context appContext = ContextKeeper.appContext;
            if(appContext == null) {
                f.b("appContext");
            }

            return appContext;
        }

        public final void setAppContext(Context appContext) {
            f.b(appContext, "<set-?>");
            ContextKeeper.appContext = appContext;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
