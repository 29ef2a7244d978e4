/*
 * Reads and writes AppErrorCode in parcels: the int code first, then the error through the
 * paperparcel.a.a_2.x.a helper. CREATOR rebuilds instances in that same order.
 */
package com.valvidex.kotlinutils;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelAppErrorCode {

    static final Parcelable.Creator<AppErrorCode> CREATOR = new Parcelable.Creator() {

        public AppErrorCode readFromParcel(Parcel in) {
            // This read order must match the write order in writeToParcel, or the fields come back
            // wrong.
            int code = in.readInt();
            String error = paperparcel.a.a_2.x.a(in);

            return new AppErrorCode(code, error);
        }

        public AppErrorCode[] createArray(int size) {
            // Elements start as null; callers fill them.
            return new AppErrorCode[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return this.createArray(size);
        }
    };

    static void writeToParcel(AppErrorCode target, Parcel dest, int parcelableFlags) {
        dest.writeInt(target.getCode());
        paperparcel.a.a_2.x.a(target.getError(), dest, parcelableFlags);
    }

    private PaperParcelAppErrorCode() {
    }
}
