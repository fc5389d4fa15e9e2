package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;

/**
 * Rebuilds a ConfigRecord from a parcel whose header gives the end offset of its fields.
 */
public final class StatusParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        int sv = ParcelUtils.readHeader(p);
        String label = null;
        String nm  = null;
        int    cnt = 0;
        while (p.dataPosition() < sv) {
            int h = p.readInt();
            // The char cast keeps the low 16 bits as the field id, e.g. 0x00040003 gives 3.
            char tag = (char)h;
            switch (tag) {
                case 2: nm  = ParcelUtils.readStringField(p, h);  break;
                case 3: label = ParcelUtils.readStringField(p, h);  break;
                case 4: cnt = ParcelUtils.readIntField(p, h);     break;
                // Unknown ids are skipped, and missing fields keep null or 0.
                default: ParcelUtils.skipField(p, h);
            }
        }
        ParcelUtils.finishRead(p, sv);
        ConfigRecord cr = new ConfigRecord(0);
        cr.name = nm; cr.label = label; cr.count = cnt;
        return cr;
    }

    @Override
    public Object[] newArray(int n) { return new ConfigRecord[n]; }
}
