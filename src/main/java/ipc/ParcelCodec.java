/*
 * Static wrappers that each forward to one Play services internal parcel helper and add no logic
 * of their own.
 */
package ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the arguments of Play services binder calls: a Parcelable behind a 0/1 presence
 * flag, and binders.
 */
public final class ParcelCodec {

    private ParcelCodec() {
    }

    public static Parcelable readTyped(Parcel in, Parcelable.Creator creator) {
        return com.google.android.gms.internal.base.zac.zaa(in, creator);
    }

    /**
     * Fails when the call carried more data than was read.
     */
    public static void checkFullyRead(Parcel in) {
        // Meant to run after the last argument is read, so that extra data in the call is caught.
        com.google.android.gms.internal.base.zac.zab(in);
    }

    /**
     * The reader expects the same flag-then-value layout, so readTyped must mirror this on the
     * other side.
     */
    public static void writeTyped(Parcel out, Parcelable value) {
        com.google.android.gms.internal.base.zac.zac(out, value);
    }

    /**
     * Writes the interface's binder so that the receiving side can call back through it.
     */
    public static void writeBinder(Parcel out, IInterface value) {
        com.google.android.gms.internal.base.zac.zad(out, value);
    }
}
