/*
 * Safe-parcelable holding a string array and an int priority. VersionedArrayParcelCreator rebuilds
 * it from parcels.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import app.encoders.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class VersionedArrayParcel extends AbstractSafeParcelable {
    public final String[] values;
    public final int priority;

    public static final Parcelable.Creator<VersionedArrayParcel> CREATOR = new VersionedArrayParcelCreator();

    /**
     * params becomes values and destination becomes priority.
     */
    public VersionedArrayParcel(String[] params, int destination) {
        this.priority = destination;
        this.values = params;
    }

    @Override
    public final void writeToParcel(Parcel parcelIn, int flags) {
        int start = ParcelWriter.beginHeader(parcelIn, 20293);
        // Field 1 is the priority int and field 2 is the string array. These match the ids
        // VersionedArrayParcelCreator reads back.
        ParcelWriter.writeFieldHeader(parcelIn, 1, 4);
        parcelIn.writeInt(priority);
        ParcelWriter.writeStringArray(parcelIn, 2, values);
        ParcelWriter.finishHeader(parcelIn, start);
    }

}
