/*
 * Holds five address strings and two zzan values in final fields and writes them to an Android
 * Parcel in the safe-parcel layout, one numbered field each inside a header. CREATOR names the
 * creator Android uses to rebuild instances from a parcel.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoders.ParcelWriter;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable address container.
 * Sub-objects (Location) are written via ParcelWriter.writeParcelableField.
 */
public final class AddressInfo extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AddressInfo> CREATOR = new AddressInfoCreator();

    public final String   street;
    public final String   city;
    public final String   region;
    public final String   postalCode;
    public final String   country;
    public final zzan origin;
    public final zzan destination;

    public AddressInfo(String street, String city, String region,
                       String postalCode, String country,
                       zzan origin, zzan destination) {
        this.street      = street;
        this.city        = city;
        this.region      = region;
        this.postalCode  = postalCode;
        this.country     = country;
        this.origin      = origin;
        this.destination = destination;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // beginHeader returns the position that finishHeader later needs to close the header, so
        // every field write must come between these two calls.
        int pos = ParcelWriter.beginHeader(p, 20293);
        // Field numbers 1 to 7 identify each value in the parcel, and a reader matches on these
        // numbers, so they must stay stable when fields are added or reordered.
        ParcelWriter.writeStringField(p, 1, street);
        ParcelWriter.writeStringField(p, 2, city);
        ParcelWriter.writeStringField(p, 3, region);
        ParcelWriter.writeStringField(p, 4, postalCode);
        ParcelWriter.writeStringField(p, 5, country);
        // The two zzan values are written as nested parcelables, and the caller's flags are passed
        // on to them.
        ParcelWriter.writeParcelableField(p, 6, origin, flags);
        ParcelWriter.writeParcelableField(p, 7, destination, flags);
        ParcelWriter.finishHeader(p, pos);
    }
}
