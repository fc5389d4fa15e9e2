/*
 * Rebuilds a NamePair from a safe-parcel. It walks the fields up to the end position given by the
 * header, keeps fields 1 and 2 as the two strings and skips any other field.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NamePairCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        int sv = SafeParcelReader.validateObjectHeader(p);
        // A field that is absent from the parcel leaves its string null in the result.
        String first = null;
        String second = null;
        while (p.dataPosition() < sv) {
            int h = p.readInt();
            // The char cast keeps the low 16 bits of the header as the field number, while the
            // full header goes to the readers.
            switch ((char)h) {
                case 1: first = SafeParcelReader.createString(p, h); break;
                case 2: second = SafeParcelReader.createString(p, h); break;
                default: SafeParcelReader.skipUnknownField(p, h);
            }
        }
        // Checks that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(p, sv);
        return new NamePair(first, second);
    }

    @Override
    public Object[] newArray(int n) { return new NamePair[n]; }
}
