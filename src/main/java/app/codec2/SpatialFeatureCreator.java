/*
 * Rebuilds a SpatialFeature from a parcel. Every value starts at a default, the loop overwrites
 * whichever numbered fields are present, and the object is built only after the whole span is
 * read. Example: a parcel holding only fields 3 and 17 yields a feature with name set, visible
 * true and everything else at its default.
 */
package app.codec2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelUtils;

/**
 * Parcelable creator for SpatialFeature.
 * Reads the header, dispatches per field, and reads parcelable sub-fields
 * through ParcelUtils.readParcelableField with the matching inner CREATOR.
 */
public final class SpatialFeatureCreator implements Parcelable.Creator<SpatialFeature> {

    @Override
    public SpatialFeature createFromParcel(Parcel p) {
        // readHeader returns the end position of this object's data, and the loop below reads
        // until the parcel position reaches it.
        int sv = ParcelUtils.readHeader(p);
        // These are the defaults for fields absent from the parcel: 0 for the ints, false for the
        // flag, 0.0 for the double, and null for the strings, the arrays and the nested objects.
        int    id = 0;
        String name = null;
        String label = null;
        int    level = 0;
        Point[] pts = null;
        BoundsArea  bnd  = null;
        ParcelDataA cdA  = null;
        ParcelDataB cdB  = null;
        ConfigRecord rec = null;
        AreaFeature area = null;
        ColorBand   cbn  = null;
        OverlayData overlay = null;
        ZoneData    zd   = null;
        ModelInfo   model = null;
        byte[] blob      = null;
        boolean flag     = false;
        double  dbl      = 0.0d;

        while (p.dataPosition() < sv) {
            int h = p.readInt();
            // Field 1 has no case and goes to skipField like any other unknown number; fields 2 to
            // 18 each map to one local.
            switch ((char) h) {
                case 2:  id   = ParcelUtils.readIntField(p, h);    break;
                case 3:  name  = ParcelUtils.readStringField(p, h); break;
                case 4:  label  = ParcelUtils.readStringField(p, h); break;
                case 5:  level  = ParcelUtils.readIntField(p, h);    break;
                // Field 6 is an array of android.graphics.Point read with the platform
                // Point.CREATOR, while fields 7 to 15 are each a single nested parcelable read
                // with that type's CREATOR.
                case 6:  pts  = ParcelUtils.readParcelableArrayField(p, h, Point.CREATOR);       break;
                case 7:  bnd  = ParcelUtils.readParcelableField(p, h, BoundsArea.CREATOR);       break;
                case 8:  cdA  = ParcelUtils.readParcelableField(p, h, ParcelDataA.CREATOR);      break;
                case 9:  cdB  = ParcelUtils.readParcelableField(p, h, ParcelDataB.CREATOR);      break;
                case 10: rec  = ParcelUtils.readParcelableField(p, h, ConfigRecord.CREATOR);     break;
                case 11: area   = ParcelUtils.readParcelableField(p, h, AreaFeature.CREATOR);      break;
                case 12: cbn  = ParcelUtils.readParcelableField(p, h, ColorBand.CREATOR);        break;
                case 13: overlay  = ParcelUtils.readParcelableField(p, h, OverlayData.CREATOR);      break;
                case 14: zd   = ParcelUtils.readParcelableField(p, h, ZoneData.CREATOR);         break;
                case 15: model  = ParcelUtils.readParcelableField(p, h, ModelInfo.CREATOR);        break;
                case 16: blob = ParcelUtils.readByteArrayField(p, h);     break;
                case 17: flag = ParcelUtils.readBooleanField(p, h);  break;
                case 18: dbl  = ParcelUtils.readDoubleField(p, h);   break;
                // Unknown field numbers are skipped rather than rejected, so extra fields in the
                // parcel do not stop the read.
                default: ParcelUtils.skipField(p, h);
            }
        }
        // finishRead gets the same end position before the object is built.
        ParcelUtils.finishRead(p, sv);
        // The object comes from the int constructor and is then filled by plain field assignments,
        // so their order does not matter. Some names change on the way: blob goes to data, flag to
        // visible and dbl to ratio.
        SpatialFeature obj = new SpatialFeature(0);
        obj.id = id;
        obj.name = name;
        obj.data = blob;
        obj.label = label;
        obj.level = level;
        obj.points = pts;
        obj.visible = flag;
        obj.ratio = dbl;
        obj.bounds = bnd;
        obj.primary = cdA;
        obj.secondary = cdB;
        obj.record = rec;
        obj.area = area;
        obj.band = cbn;
        obj.overlay = overlay;
        obj.zone = zd;
        obj.model = model;
        return obj;
    }

    @Override
    public SpatialFeature[] newArray(int n) { return new SpatialFeature[n]; }
}
