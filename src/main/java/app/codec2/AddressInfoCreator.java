/*
 * Rebuilds an AddressInfo by scanning SafeParcel fields up to the object's end offset and keeping
 * each recognised field in a local. All seven are passed to the constructor once the scan is done.
 * Ids 1 to 5 are strings and ids 6 and 7 are zzan values. Any id the parcel lacks stays null.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;

/**
 * Reads an {@link AddressInfo} back from the fields its writeToParcel writes.
 */
public final class AddressInfoCreator implements Parcelable.Creator<AddressInfo> {
    @Override
    public final AddressInfo createFromParcel(Parcel parcel) {
        // Returns where this object's data ends. With data starting at position 8 and a recorded
        // size of 40, end is 48, so the fields of a following object are never consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String street = null;
        String city = null;
        String region = null;
        String postalCode = null;
        String country = null;
        zzan origin = null;
        zzan destination = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may arrive in any order. If an id repeats, the later value overwrites the
            // earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    street = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    city = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    region = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    postalCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    country = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    origin = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                case 7:
                    destination = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                default:
                    // An id outside 1 to 7 is jumped over using the size in its header, so extra
                    // fields do not stop the parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse error unless the scan stopped exactly at end, which catches a field whose
        // size disagrees with the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AddressInfo(street, city, region, postalCode, country, origin, destination);
    }

    @Override
    public final AddressInfo[] newArray(int size) {
        return new AddressInfo[size];
    }
}
