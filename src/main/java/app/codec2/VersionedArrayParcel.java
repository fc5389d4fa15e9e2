package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import app.encoders.ib_2;
import vb.a_2;

public final class VersionedArrayParcel extends a_2 {
    public final String[] values;
    public final int priority;

    public static final Parcelable.Creator<VersionedArrayParcel> CREATOR = new VersionedArrayParcelCreator();

    public VersionedArrayParcel(String[] params, int destination) {
        this.priority = destination;
        this.values = params;
    }

    @Override
    public final void writeToParcel(Parcel parcelIn, int flags) {
        int start = ib_2.G(parcelIn, 20293);
        // Tags 1 and 2 written here must match the cases read in VersionedArrayParcelCreator: 1 is
        // priority, 2 is values.
        ib_2.N(parcelIn, 1, 4);
        parcelIn.writeInt(priority);
        ib_2.D(parcelIn, 2, values);
        ib_2.L(parcelIn, start);
    }

}
