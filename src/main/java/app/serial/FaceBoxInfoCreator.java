/*
 * Rebuilds a FaceBoxInfo from a Parcel by reading field headers until it reaches the end position
 * taken from the object header. Each header is dispatched on its field id, and ids it does not
 * know are skipped. Fields may arrive in any order, and any that are missing keep their defaults
 * of zero or false.
 */
package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FaceBoxInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float f = 0.0f;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        boolean visible = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header whose
            // low 16 bits are 3 sets right. The full header still goes to the read helpers.
            char c = (char) readInt;
            if (c == 1) {
                left = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                top = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 3) {
                right = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 4) {
                bottom = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 5) {
                visible = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (c != 6) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                f = SafeParcelReader.readFloat(parcel, readInt);
            }
        }
        // This throws if scanning did not stop exactly at end, so no object is built from a
        // misframed parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FaceBoxInfo(left, top, right, bottom, visible, f);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every entry null.
        return new FaceBoxInfo[i];
    }
}
