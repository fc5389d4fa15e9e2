/*
 * Rebuilds a SegmentStats from a SafeParcel. Four ints at ids 2, 3, 4 and 6 and a long at id 5 are
 * gathered into locals during the scan and passed to the constructor afterwards.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link SegmentStats} back from the fields its writeToParcel writes.
 */
public final class SegmentStatsCreator implements Parcelable.Creator<SegmentStats> {
    @Override
    public final SegmentStats createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every value starts at 0, which is what the object gets for any id the parcel lacks.
        int count = 0;
        int minValue = 0;
        int maxValue = 0;
        // Read with readLong, which checks that the field size is 8 bytes, so id 5 must also stay
        // a long on the writing side.
        long duration = 0L;
        int flags = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    minValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    maxValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    duration = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                // Ids other than 2 to 6 are skipped by their recorded size.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes flags before duration, the reverse of their ids (6 and 5), so keep
        // this argument order when editing.
        return new SegmentStats(count, minValue, maxValue, flags, duration);
    }

    @Override
    public final SegmentStats[] newArray(int size) {
        return new SegmentStats[size];
    }
}
