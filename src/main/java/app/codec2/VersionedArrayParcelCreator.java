package app.codec2;

import static vb.b_2.g;
import static vb.b_2.j;
import static vb.b_2.q;
import static vb.b_2.t;
import static vb.b_2.u;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedArrayParcelCreator implements Parcelable.Creator<VersionedArrayParcel> {


    @Override
    public final VersionedArrayParcel createFromParcel(Parcel parcelIn) {
        int end = u(parcelIn);

        String[] params = null;
        int destination = 0;
        while (parcelIn.dataPosition() < end) {
            int header = parcelIn.readInt();
            // The char cast keeps the low 16 bits of header as the field tag: 1 is destination, 2
            // is params, others go to t.
            switch (((char) header)) {
                case 1:
                    destination = q(parcelIn, header);
                    break;
                case 2:
                    params = g(parcelIn, header);
                    break;
                default:
                    t(parcelIn, header);
                    break;
            }


        }

        j(parcelIn, end);

        // Absent fields stay 0 and null; the constructor takes params first and destination
        // second.
        return new VersionedArrayParcel(params, destination);
    }

    @Override
    public final VersionedArrayParcel[] newArray(int size) {
        return new VersionedArrayParcel[size];
    }
}
