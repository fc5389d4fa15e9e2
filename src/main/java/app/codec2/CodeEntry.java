/*
 * A SafeParcel object holding an int code as id 2 and an app string as id 3, which writeToParcel
 * emits for CodeEntryCreator.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * SafeParcelable read back by {@link CodeEntryCreator}: a code and the app it came from.
 */
public final class CodeEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeEntry> CREATOR = new CodeEntryCreator();

    public int code;
    public String app;

    public CodeEntry(int unused) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Reserves the object header. finishObjectHeader later fills in the byte size the reader
        // uses to find the end, so the two calls must bracket every field write.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        // With false, a null app is omitted rather than written, and the reader keeps its own
        // default.
        SafeParcelWriter.writeString(parcel, 3, this.app, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
