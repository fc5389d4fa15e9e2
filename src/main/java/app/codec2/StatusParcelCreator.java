/*
 * Rebuilds a ConfigRecord from a safe-parcel, reading field 2 as its name, field 3 as its label
 * and field 4 as its count. Other fields are skipped, and any that are absent keep null or 0.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        int sv = SafeParcelReader.validateObjectHeader(p);
        String label = null;
        String nm  = null;
        int    cnt = 0;
        while (p.dataPosition() < sv) {
            int h = p.readInt();
            char tag = (char)h;
            switch (tag) {
                case 2: nm  = SafeParcelReader.createString(p, h);  break;
                case 3: label = SafeParcelReader.createString(p, h);  break;
                case 4: cnt = SafeParcelReader.readInt(p, h);     break;
                default: SafeParcelReader.skipUnknownField(p, h);
            }
        }
        SafeParcelReader.ensureAtEnd(p, sv);
        // The record is created with its int constructor and then filled, after ensureAtEnd has
        // checked the end position.
        ConfigRecord cr = new ConfigRecord(0);
        cr.name = nm; cr.label = label; cr.count = cnt;
        return cr;
    }

    @Override
    public Object[] newArray(int n) { return new ConfigRecord[n]; }
}
