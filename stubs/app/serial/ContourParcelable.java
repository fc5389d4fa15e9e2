package app.serial;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Stand-in for ML Kit face detection's face-contour parcel (the face-detection library is not
 * served): one contour of a detected face, its type (field 1) and its points (field 2), as the
 * face parcel's contour list (field 10) carries it.
 */
public final class ContourParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ContourParcelable> CREATOR = new Parcelable.Creator<ContourParcelable>() {
        @Override
        public ContourParcelable createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int type = 0;
            List<PointF> points = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        type = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        points = SafeParcelReader.createTypedList(parcel, header, PointF.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ContourParcelable(type, points);
        }

        @Override
        public ContourParcelable[] newArray(int size) {
            return new ContourParcelable[size];
        }
    };

    public final int type;
    public final List<PointF> points;

    public ContourParcelable(int type, List<PointF> points) {
        this.type = type;
        this.points = points;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        SafeParcelWriter.writeTypedList(parcel, 2, this.points, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
