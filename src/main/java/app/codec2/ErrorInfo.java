/*
 * Parcelable pair of an int code and a String message in the SafeParcelable layout. writeToParcel
 * opens an object header, writes code as field 1 with declared size 4, writes message as field 2,
 * then closes the header. Reading goes through PairParcelCreator.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.encoders.ParcelWriter;

public final class ErrorInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorInfo> CREATOR = new PairParcelCreator();
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
