/*
 * Rebuilds a VersionedArrayParcel from the safe-parcel form written by its writeToParcel. The
 * header gives the end position, fields are read until then, and ensureAtEnd checks where reading
 * stopped. Field 1 holds the priority and field 2 the string array.
 */
package app.codec2;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createStringArray;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedArrayParcelCreator implements Parcelable.Creator<VersionedArrayParcel> {


    @Override
    public final VersionedArrayParcel createFromParcel(Parcel parcelIn) {
        int end = validateObjectHeader(parcelIn);

        String[] params = null;
        int destination = 0;
        while (parcelIn.dataPosition() < end) {
            int header = parcelIn.readInt();
            // The char cast keeps the field id from the header. Unknown ids are skipped, and a
            // repeated id overwrites the earlier value.
            switch (((char) header)) {
                case 1:
                    destination = readInt(parcelIn, header);
                    break;
                case 2:
                    params = createStringArray(parcelIn, header);
                    break;
                default:
                    skipUnknownField(parcelIn, header);
                    break;
            }


        }

        ensureAtEnd(parcelIn, end);

        // An absent field 1 gives priority 0, and an absent field 2 gives null values.
        return new VersionedArrayParcel(params, destination);
    }

    @Override
    public final VersionedArrayParcel[] newArray(int size) {
        return new VersionedArrayParcel[size];
    }
}
