package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;

/**
 * Rebuilds a NamePair from id 1, first, and id 2, second.
 */
public final class NamePairCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        int sv = ParcelUtils.readHeader(p);
        String first = null;
        String second = null;
        while (p.dataPosition() < sv) {
            int h = p.readInt();
            switch ((char)h) {
                case 1: first = ParcelUtils.readStringField(p, h); break;
                case 2: second = ParcelUtils.readStringField(p, h); break;
                // Unknown ids are skipped, and either string stays null if absent.
                default: ParcelUtils.skipField(p, h);
            }
        }
        ParcelUtils.finishRead(p, sv);
        return new NamePair(first, second);
    }

    @Override
    public Object[] newArray(int n) { return new NamePair[n]; }
}
