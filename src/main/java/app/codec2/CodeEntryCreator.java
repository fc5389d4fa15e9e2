/*
 * Rebuilds a CodeEntry from a safe-parcel. The object header gives the position where the object
 * ends, and fields are read until that point. ensureAtEnd then checks where reading stopped. Field
 * 2 fills code and field 3 fills the app string.
 */
package app.codec2;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeEntryCreator implements Parcelable.Creator<CodeEntry> {


    @Override
    public final CodeEntry createFromParcel(Parcel parcelIn) {
        int end = validateObjectHeader(parcelIn);

        int code = 0;
        String error = null;
        while (parcelIn.dataPosition() < end) {
            int header = parcelIn.readInt();
            // The char cast keeps the low 16 bits of the header, which are the field id. Fields
            // may arrive in any order, a repeated id overwrites the earlier value, and unknown ids
            // are skipped.
            switch (((char) header)) {
                case 2:
                    code = readInt(parcelIn, header);
                    break;
                case 3:
                    error = createString(parcelIn, header);
                    break;
                default:
                    skipUnknownField(parcelIn, header);
                    break;
            }


        }

        ensureAtEnd(parcelIn, end);

        // Fields absent from the parcel keep 0 and null.
        CodeEntry data = new CodeEntry(0);
        data.code = code;
        data.app = error;
        return data;
    }

    @Override
    public final CodeEntry[] newArray(int size) {
        return new CodeEntry[size];
    }
}
