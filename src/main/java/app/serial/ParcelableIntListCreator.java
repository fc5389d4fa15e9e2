/*
 * createFromParcel walks the object's fields by id until the recorded end. It keeps field 1 as the
 * sequence and adds field 2's entries to a list, then builds the ParcelableIntList. newArray sizes
 * arrays for the Parcelable framework.
 */
package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads a {@link ParcelableIntList} back from the fields its writeToParcel writes: the sequence
 * number and the list of items.
 */
public final class ParcelableIntListCreator implements Parcelable.Creator<ParcelableIntList> {
    @Override
    public final ParcelableIntList createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave the defaults: sequence 0 and an empty list.
        int sequence = 0;
        ArrayList items = new ArrayList();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sequence = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    SafeParcelReader.readList(parcel, header, items, getClass().getClassLoader());
                    break;
                default:
                    // Unknown ids are skipped by the size in their header, so extra fields written
                    // by the other side do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableIntList(sequence, items);
    }

    @Override
    public final ParcelableIntList[] newArray(int size) {
        return new ParcelableIntList[size];
    }
}
