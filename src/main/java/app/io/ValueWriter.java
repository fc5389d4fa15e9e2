package app.io;

import app.json.types.r_2;

import app.serialization.x1_2;

/**
 * Write side of ValueReader; each write names the tag of the field it fills.
 */
public interface ValueWriter {

    boolean hasPending();

    void writeByte(x1_2 parentStruct, int tag, byte x);

    void writeLong(qs.e_2 writer, int tag, long x);

    void writeShort(x1_2 parentStruct, int tag, short x);

    /**
     * Unlike the other writes, this one takes the tag and value before the writer.
     */
    void writeInt(int tag, int x, qs.e_2 writer);

    void writeDouble(qs.e_2 writer, int tag, double x);

    void writeFloat(qs.e_2 writer, int tag, float x);

    <T> void writeValue(qs.e_2 writer, int tag, r_2<? super T> typeWriter, T uri);

    void writeBoolean(qs.e_2 writer, int tag, boolean x);

    void writeChar(x1_2 parentStruct, int tag, char x);

    void writeObject(qs.e_2 writer, int tag, os.d_2 objectClass, Object value);

    /**
     * Starts a nested group under parentTag; its values go through the returned encoder.
     */
    ValueEncoder beginGroup(x1_2 parentStruct, int parentTag);

    void writeKey(int tag, String keyId, qs.e_2 writer);

    void flush(qs.e_2 writer);
}
