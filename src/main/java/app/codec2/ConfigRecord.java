/*
 * A SafeParcel object with two strings at ids 2 and 3 and an int count at id 4. It is read back
 * through StatusParcelCreator, which serves as its CREATOR.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * SafeParcelable read back by {@link StatusParcelCreator}: a named, labelled count.
 */
public final class ConfigRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigRecord> CREATOR = new StatusParcelCreator();

    public String name;
    public String label;
    public int count;

    public ConfigRecord(int unused) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header begun here gets its size only when finishObjectHeader runs after the last
        // field.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The false flag leaves null strings out of the parcel. Count, being an int, is always
        // written, even when 0.
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeString(parcel, 3, this.label, false);
        SafeParcelWriter.writeInt(parcel, 4, this.count);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
