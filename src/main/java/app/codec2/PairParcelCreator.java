/*
 * Rebuilds an ErrorInfo from a safe-parcel by reading field 1 as an int code and field 2 as a
 * string message. Any other field is skipped.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        int sv = SafeParcelReader.validateObjectHeader(p);
        String msg = null;
        // Defaults for absent fields are code 0 and a null message.
        int    cd  = 0;
        while (p.dataPosition() < sv) {
            int h = p.readInt();
            switch ((char)h) {
                case 1: cd  = SafeParcelReader.readInt(p, h);    break;
                case 2: msg = SafeParcelReader.createString(p, h); break;
                default: SafeParcelReader.skipUnknownField(p, h);
            }
        }
        SafeParcelReader.ensureAtEnd(p, sv);
        // The constructor takes the code first and the message second, which is the reverse of the
        // field numbers' string-then-int appearance here.
        return new ErrorInfo(cd, msg);
    }

    @Override
    public Object[] newArray(int n) { return new ErrorInfo[n]; }
}
