package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;

/**
 * Rebuilds an ErrorInfo from id 1, the code, and id 2, the message.
 */
public final class PairParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        int sv = ParcelUtils.readHeader(p);
        String msg = null;
        int    cd  = 0;
        while (p.dataPosition() < sv) {
            int h = p.readInt();
            switch ((char)h) {
                case 1: cd  = ParcelUtils.readIntField(p, h);    break;
                case 2: msg = ParcelUtils.readStringField(p, h); break;
                // Other ids are skipped; absent fields leave code 0 and message null.
                default: ParcelUtils.skipField(p, h);
            }
        }
        ParcelUtils.finishRead(p, sv);
        return new ErrorInfo(cd, msg);
    }

    @Override
    public Object[] newArray(int n) { return new ErrorInfo[n]; }
}
