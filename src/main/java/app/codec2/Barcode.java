/*
 * Immutable parcelable record of one detected barcode: its format id, raw and display text, raw
 * bytes, corner points, value type and nine typed payload objects. writeToParcel writes every
 * field under a fixed numeric field id inside one object header. CREATOR is the creator Android
 * uses to rebuild instances from such a parcel.
 */
package app.codec2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.encoders.ParcelWriter;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzao;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzap;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaq;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzar;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzas;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzau;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzav;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaw;

public final class Barcode extends AbstractSafeParcelable {
    /**
     * Android rebuilds instances through this creator from a parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<Barcode> CREATOR = new BarcodeCreator();
    public final int formatId;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;
    public final zzar email;
    public final zzau phone;
    public final zzav sms;
    public final UrlInfo url;
    public final zzaw wifi;
    public final zzas geoPoint;
    public final zzao contactInfo;
    public final zzap driverLicense;
    public final zzaq calendarEvent;

    /**
     * Stores every argument as given. Payload objects may be null, and the byte and Point arrays
     * are kept by reference, not copied.
     */
    public Barcode(int i, String str, String str2, byte[] bArr, Point[] pointArr, int i2, zzar email, zzau phone, zzav sms, UrlInfo url, zzaw wifi, zzas geoPoint, zzao contactInfo, zzap driverLicense, zzaq calendarEvent) {
        this.formatId = i;
        this.rawValue = str;
        this.displayValue = str2;
        this.rawBytes = bArr;
        this.cornerPoints = pointArr;
        this.valueType = i2;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.url = url;
        this.wifi = wifi;
        this.geoPoint = geoPoint;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
        this.calendarEvent = calendarEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opens the object header. The position it returns is handed to finishHeader at the end,
        // so every field write must come between these two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Int fields get an explicit field header with size 4, the byte width of the int written
        // right after it.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.formatId);
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        ParcelWriter.writeByteArray(parcel, 4, this.rawBytes);
        // Corner points go out as a typed array, and the write flags are passed on to each Point.
        ParcelWriter.writeTypedArray(parcel, 5, this.cornerPoints, i);
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(this.valueType);
        // Payload objects take ids 7 to 15 in declaration order. A SafeParcel reader matches
        // fields by these ids, so renumbering one changes the wire format.
        ParcelWriter.writeParcelable(parcel, 7, this.email, i);
        ParcelWriter.writeParcelable(parcel, 8, this.phone, i);
        ParcelWriter.writeParcelable(parcel, 9, this.sms, i);
        ParcelWriter.writeParcelable(parcel, 10, this.url, i);
        ParcelWriter.writeParcelable(parcel, 11, this.wifi, i);
        ParcelWriter.writeParcelable(parcel, 12, this.geoPoint, i);
        ParcelWriter.writeParcelable(parcel, 13, this.contactInfo, i);
        ParcelWriter.writeParcelable(parcel, 14, this.driverLicense, i);
        ParcelWriter.writeParcelable(parcel, 15, this.calendarEvent, i);
        ParcelWriter.finishHeader(parcel, header);
    }
}
