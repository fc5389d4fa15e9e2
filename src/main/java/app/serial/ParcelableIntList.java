/*
 * Parcelable holding an int sequence and a list. writeToParcel opens an object header, writes
 * sequence as field 1 and the list as field 2, then closes the header. CREATOR rebuilds instances
 * on the reading side.
 */
package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoders.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableIntList
        extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableIntList> CREATOR = new ParcelableIntListCreator();
    public final List items;
    public final int sequence;

    public ParcelableIntList(int sequence, ArrayList items) {
        this.sequence = sequence;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        // The length 4 matches the four bytes writeInt appends next.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.sequence);
        ParcelWriter.writeList(parcel, 2, this.items);
        // Must receive the position returned by beginObject so the header can be closed.
        ParcelWriter.endObject(parcel, headerPosition);
    }
}
