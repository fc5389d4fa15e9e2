/*
 * Rebuilds a Barcode by walking SafeParcel fields up to the object's end offset, collecting each
 * into a local and passing all fifteen to the constructor after the scan. Ids 1 to 6 hold two
 * ints, two strings, a byte array and a Point array. Ids 7 to 15 are nested parcelables, each read
 * with its own type's CREATOR.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.graphics.Point;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzao;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzap;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaq;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzar;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzas;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzau;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzav;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaw;

/**
 * Reads a {@link Barcode} back from the fields its writeToParcel writes.
 */
public final class BarcodeCreator implements Parcelable.Creator<Barcode> {
    @Override
    public final Barcode createFromParcel(Parcel parcel) {
        // End comes from the size recorded in the object header. Data from position 12 with size
        // 200 ends at 212, and the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // An int whose id is missing from the parcel stays 0, and every object or array field
        // stays null.
        int formatId = 0;
        String rawValue = null;
        String displayValue = null;
        byte[] rawBytes = null;
        Point[] cornerPoints = null;
        int valueType = 0;
        zzar email = null;
        zzau phone = null;
        zzav sms = null;
        UrlInfo url = null;
        zzaw wifi = null;
        zzas geoPoint = null;
        zzao contactInfo = null;
        zzap driverLicense = null;
        zzaq calendarEvent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    formatId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    rawValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    displayValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    rawBytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    // Each element is built with Point.CREATOR, so the array keeps the written
                    // length and order.
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 6:
                    valueType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    // A nested object is read in place. Afterwards the position moves to the end
                    // its own header records, so the outer loop resumes at the next field.
                    email = SafeParcelReader.createParcelable(parcel, header, zzar.CREATOR);
                    break;
                case 8:
                    phone = SafeParcelReader.createParcelable(parcel, header, zzau.CREATOR);
                    break;
                case 9:
                    sms = SafeParcelReader.createParcelable(parcel, header, zzav.CREATOR);
                    break;
                case 10:
                    url = SafeParcelReader.createParcelable(parcel, header, UrlInfo.CREATOR);
                    break;
                case 11:
                    wifi = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;
                case 12:
                    geoPoint = SafeParcelReader.createParcelable(parcel, header, zzas.CREATOR);
                    break;
                case 13:
                    contactInfo = SafeParcelReader.createParcelable(parcel, header, zzao.CREATOR);
                    break;
                case 14:
                    driverLicense = SafeParcelReader.createParcelable(parcel, header, zzap.CREATOR);
                    break;
                case 15:
                    calendarEvent = SafeParcelReader.createParcelable(parcel, header, zzaq.CREATOR);
                    break;
                default:
                    // Ids beyond 15, or any other unknown id, are skipped by their header size
                    // rather than failing the parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the scan stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 1 to 15. Adding a field means changing the locals, the
        // switch and this call together.
        return new Barcode(formatId, rawValue, displayValue, rawBytes, cornerPoints, valueType, email, phone, sms, url, wifi, geoPoint, contactInfo, driverLicense, calendarEvent);
    }

    @Override
    public final Barcode[] newArray(int size) {
        return new Barcode[size];
    }
}
