/*
 * A SafeParcel object of fourteen strings whose names carry the parcel id each is written under, 2
 * to 15; id 1 is never used. ModelInfoCreator reads them back. writeToParcel brackets the writes
 * between an object header and the back-fill of its size.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * SafeParcelable read back by {@link ModelInfoCreator}: fourteen text fields, numbered 2 to 15 as
 * in the parcel.
 */
public final class ModelInfo extends AbstractSafeParcelable {
    /**
     * Parcelable lookups go through this static field, which supplies a ModelInfoCreator.
     */
    public static final Parcelable.Creator<ModelInfo> CREATOR = new ModelInfoCreator();

    /**
     * The number in each name is the id writeToParcel uses for that field, so keep the two in step
     * when adding or renaming fields.
     */
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
    public String field8;
    public String field9;
    public String field10;
    public String field11;
    public String field12;
    public String field13;
    public String field14;
    public String field15;

    /**
     * Sets no field, so all fourteen strings start null, and any still null are left out of the
     * parcel.
     */
    public ModelInfo(int unused) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Remembers where the header starts so its size can be filled in after all fourteen fields
        // are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, null strings are skipped rather than written, and the reader keeps its
        // default for any absent id.
        SafeParcelWriter.writeString(parcel, 2, this.field2, false);
        SafeParcelWriter.writeString(parcel, 3, this.field3, false);
        SafeParcelWriter.writeString(parcel, 4, this.field4, false);
        SafeParcelWriter.writeString(parcel, 5, this.field5, false);
        SafeParcelWriter.writeString(parcel, 6, this.field6, false);
        SafeParcelWriter.writeString(parcel, 7, this.field7, false);
        SafeParcelWriter.writeString(parcel, 8, this.field8, false);
        SafeParcelWriter.writeString(parcel, 9, this.field9, false);
        SafeParcelWriter.writeString(parcel, 10, this.field10, false);
        SafeParcelWriter.writeString(parcel, 11, this.field11, false);
        SafeParcelWriter.writeString(parcel, 12, this.field12, false);
        SafeParcelWriter.writeString(parcel, 13, this.field13, false);
        SafeParcelWriter.writeString(parcel, 14, this.field14, false);
        SafeParcelWriter.writeString(parcel, 15, this.field15, false);
        // Writes the total size into the header. Without it the reader could not find where this
        // object ends.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
