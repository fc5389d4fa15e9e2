package app.encoders;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes SafeParcelable objects: an object header, then each field as a header (id in the low 16
 * bits, size in the high 16 bits, or 0xFFFF and a separate size int) followed by its value.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    /**
     * Writes a header for fieldId whose size is filled in later; returns where the value starts.
     */
    private static int beginField(Parcel parcel, int fieldId) {
        parcel.writeInt(fieldId | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObject(Parcel parcel, int headerId) {
        return beginField(parcel, headerId);
    }

    public static void finishObject(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    /**
     * Writes a field header with a known size.
     */
    public static void writeHeader(Parcel parcel, int fieldId, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(fieldId | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | fieldId);
        }
    }

    /**
     * A null string writes nothing, so the reader leaves the field at its default.
     */
    public static void writeString(Parcel parcel, int fieldId, String value) {
        if (value == null) {
            return;
        }
        int start = beginField(parcel, fieldId);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    /**
     * Writes the count, then each element behind a 0/1 presence flag and its own size.
     */
    public static void writeTypedList(Parcel parcel, int fieldId, List list) {
        if (list == null) {
            return;
        }
        int start = beginField(parcel, fieldId);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable item = (Parcelable) list.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                // The element's size takes the place of the presence flag (it is never 0).
                int itemStart = parcel.dataPosition();
                parcel.writeInt(1);
                int valueStart = parcel.dataPosition();
                item.writeToParcel(parcel, 0);
                int end = parcel.dataPosition();
                parcel.setDataPosition(itemStart);
                parcel.writeInt(end - valueStart);
                parcel.setDataPosition(end);
            }
        }
        finishField(parcel, start);
    }
}
