/*
 * A SafeParcel object of five strings at ids 2 to 6 and two zzan values at ids 7 and 8.
 * writeToParcel emits them for TextInfoCreator to read back.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;

/**
 * SafeParcelable read back by {@link TextInfoCreator}: five texts and a start and end date-time.
 */
public final class TextInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextInfo> CREATOR = new TextInfoCreator();

    public String streetNumber;
    public String streetName;
    public String houseNumber;
    public String category;
    public String label;
    public zzan startRange;
    public zzan endRange;

    /**
     * Sets no field, so every field starts null and, while null, is left out of the parcel.
     */
    public TextInfo(int unused) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Marks the header. finishObjectHeader below fills in the size once all seven fields are
        // written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.streetNumber, false);
        SafeParcelWriter.writeString(parcel, 3, this.streetName, false);
        SafeParcelWriter.writeString(parcel, 4, this.houseNumber, false);
        SafeParcelWriter.writeString(parcel, 5, this.category, false);
        SafeParcelWriter.writeString(parcel, 6, this.label, false);
        // The flags given to writeToParcel are passed on to the nested zzan write. With false, a
        // null value is omitted rather than written.
        SafeParcelWriter.writeParcelable(parcel, 7, this.startRange, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.endRange, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
