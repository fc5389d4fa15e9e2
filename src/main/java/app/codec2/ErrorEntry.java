/*
 * A SafeParcel object of two strings, the error at id 2 and the app at id 3, read back by
 * ErrorEntryCreator.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * SafeParcelable read back by {@link ErrorEntryCreator}: an error text and the app it came from.
 */
public final class ErrorEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorEntry> CREATOR = new ErrorEntryCreator();

    public String error;
    public String app;

    /**
     * Sets nothing, so both strings start null.
     */
    public ErrorEntry(int unused) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false drops a null string from the parcel entirely, so the reader sees that id
        // as absent.
        SafeParcelWriter.writeString(parcel, 2, this.error, false);
        SafeParcelWriter.writeString(parcel, 3, this.app, false);
        // Back-fills the object size over the header begun above, which gives the reader its end
        // offset.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
