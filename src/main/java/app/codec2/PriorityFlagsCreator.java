/*
 * Rebuilds a PriorityFlags by creating it first and setting its fields as the SafeParcel scan
 * meets them: an int priority at id 2 and a boolean at id 3.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link PriorityFlags} back from the fields its writeToParcel writes.
 */
public final class PriorityFlagsCreator implements Parcelable.Creator<PriorityFlags> {
    @Override
    public final PriorityFlags createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The object is built before the loop, so any field the parcel lacks keeps what the
        // PriorityFlags constructor gave it.
        PriorityFlags flags = new PriorityFlags();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // There is no case for id 1; an id 1 field goes to the default branch and is
                // skipped.
                case 2:
                    flags.priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    flags.enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading ended exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return flags;
    }

    @Override
    public final PriorityFlags[] newArray(int size) {
        return new PriorityFlags[size];
    }
}
