/*
 * Static helpers that write SafeParcelable headers and fields into a Parcel. Blocks are opened
 * with beginHeader, filled, and closed with a finish method given the position that beginHeader
 * returned, so each begin must be followed by its own finish. Many methods are aliases that
 * delegate to the same code, so callers can use the names they already know. Field writers pass
 * false to SafeParcelWriter, which selects writing nothing for a null value.
 */
package app.encoders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Writes SafeParcelable fields: the app's shrinker inlined gms {@link SafeParcelWriter} into its
 * callers, and these are the pieces those callers name. Field headers and object headers are
 * written exactly as SafeParcelWriter writes them; a null optional field is left out.
 */
public final class ParcelWriter {

    /** Opens a length-prefixed block (id 20293 opens a whole object); returns where its data starts. */
    public static int beginHeader(Parcel parcel, int headerId) {
        // Setting all upper 16 bits marks the long form, whose length follows as its own int. The
        // zero written next is the slot that the finish call fills.
        parcel.writeInt(headerId | 0xFFFF0000);
        parcel.writeInt(0);
        // The returned position is where the block's data starts. Pass it unchanged to the
        // matching finish method.
        return parcel.dataPosition();
    }

    public static int beginObjectHeader(Parcel parcel, int headerId) {
        return beginHeader(parcel, headerId);
    }

    public static int beginObject(Parcel parcel, int headerId) {
        return beginHeader(parcel, headerId);
    }

    /** Closes the block opened at {@code start} by writing its length in front of it. */
    public static void finishHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void finishObject(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void endObject(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** Writes the header of a fixed-size field; the caller writes its {@code size} bytes next. */
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        // Sizes below 0xFFFF are packed into the upper half of one int: id 3 with size 4 writes
        // 0x00040003. A size of 0xFFFF or more uses the two-int long form.
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | (size << 16));
        }
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeStringField(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value) {
        SafeParcelWriter.writeStringArray(parcel, id, value, false);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        SafeParcelWriter.writeByteArray(parcel, id, value, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void writeParcelableField(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, value, flags, false);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value) {
        SafeParcelWriter.writeTypedList(parcel, id, value, false);
    }

    public static void writeList(Parcel parcel, int id, List value) {
        SafeParcelWriter.writeList(parcel, id, value, false);
    }
}
