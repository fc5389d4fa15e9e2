package app.io;

import app.json.types.r_2;

/**
 * Writes values in order without tags; tags are only given through writeSlot.
 */
public interface ValueEncoder {

    void writeByte(byte value);

    void writeShort(short value);

    void writeInt(int value);

    void writeLong(long value);

    void writeFloat(float value);

    void writeDouble(double value);

    void writeBoolean(boolean value);

    void writeString(java.lang.String value);

    void writeChar(char value);

    ValueEncoder beginCursor(qs.e_2 writer);

    void writeSlot(qs.e_2 writer, int tag);

    <T> void writeValue(r_2<? super T> typeWriter, T uri);

    /**
     * Ends the current sequence; later writes belong to the enclosing structure.
     */
    void finish();

    android.support.v4.media.a_2 getSession();

    ValueWriter openWriter(qs.e_2 writer);

    ValueWriter openStructure(qs.e_2 writer);

    void reset();

}
