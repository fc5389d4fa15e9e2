/*
 * Rebuilds a UrlInfo from a SafeParcel. Two strings at ids 1 and 2 and an int at id 3 are
 * collected during the scan and passed to the constructor afterwards.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link UrlInfo} back from the fields its writeToParcel writes.
 */
public final class UrlInfoCreator implements Parcelable.Creator<UrlInfo> {
    @Override
    public final UrlInfo createFromParcel(Parcel parcel) {
        // With data starting at 4 and a recorded size of 30, end is 34, and the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String url = null;
        // For any id the parcel lacks, type stays 0 and the strings stay null.
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Any other id is skipped by its recorded size instead of failing the parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the scan ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UrlInfo(title, url, type);
    }

    @Override
    public final UrlInfo[] newArray(int size) {
        return new UrlInfo[size];
    }
}
