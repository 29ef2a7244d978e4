/*
 * Holds an app error as an integer code plus an optional error message, and makes it an Android
 * Parcelable through PaperParcel. Reading from a parcel goes through the generated
 * PaperParcelAppErrorCode.CREATOR, and writing goes through the PaperParcelable default
 * implementation. Equality, hashing and toString all use both fields.
 */
package com.valvidex.kotlinutils;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class AppErrorCode implements PaperParcelable {

    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<AppErrorCode> CREATOR = PaperParcelAppErrorCode.CREATOR;

    private int code;

    private String error;

    public final int getCode() {
        return this.code;
    }

    public AppErrorCode(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public AppErrorCode() {
        // Mask 3 sets both default bits, so this yields code 0 and a null error.
        this(0, null, 3, null);
    }

    public final String getError() {
        return this.error;
    }

    // Default-arguments constructor: bit 1 of the mask defaults code, bit 2 defaults error
    public AppErrorCode(int code, String error, int mask, DefaultConstructorMarker marker) {
        // A mask of 1 with code 7 and error "x" gives code 0 and keeps "x".
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? (String) null : error);
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise code and error must both match, and two
        // null errors count as equal.
        if (this != o) {
            if (!(o instanceof AppErrorCode)) {
                return false;
            }
            AppErrorCode other = (AppErrorCode) o;
            if (this.code != other.code || !Intrinsics.areEqual(this.error, other.error)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null error adds 0, so code 2 with no error hashes to 62.
        int result = this.code * 31;
        String error = this.error;
        return (error != null ? error.hashCode() : 0) + result;
    }

    @Override
    public String toString() {
        return "AppErrorCode(code=" + this.code + ", error=" + this.error + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fails fast on a null destination before anything is written.
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
