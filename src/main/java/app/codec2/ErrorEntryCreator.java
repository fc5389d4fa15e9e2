/*
 * Rebuilds an ErrorEntry from a safe-parcel. The object header gives the end position, and fields
 * are read until then. ensureAtEnd checks that reading stopped there. Field 2 becomes error and
 * field 3 becomes app.
 */
package app.codec2;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorEntryCreator implements Parcelable.Creator<ErrorEntry> {


    @Override
    public final ErrorEntry createFromParcel(Parcel parcelIn) {
        int end = validateObjectHeader(parcelIn);

        String app = null;
        String error = null;
        while (parcelIn.dataPosition() < end) {
            int header = parcelIn.readInt();
            // The char cast keeps the low 16 bits of the header, the field id. A repeated id
            // overwrites the earlier value and unknown ids are skipped.
            switch (((char) header)) {
                case 2:
                    error = createString(parcelIn, header);
                    break;
                case 3:
                    app = createString(parcelIn, header);
                    break;
                default:
                    skipUnknownField(parcelIn, header);
                    break;
            }


        }

        ensureAtEnd(parcelIn, end);

        // Fields missing from the parcel stay null.
        ErrorEntry data = new ErrorEntry(0);
        data.error = error;
        data.app = app;
        return data;
    }

    @Override
    public final ErrorEntry[] newArray(int size) {
        return new ErrorEntry[size];
    }
}
