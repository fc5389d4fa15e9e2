/*
 * Reads the elements of a structured value by descriptor and int tag: each primitive read names
 * the element it wants, countItems reports how many there are, and skip passes over one.
 * openCursor turns one element back into a sequential CursorReader, so that method and
 * CursorReader.openReader let nested structures alternate between the two reading styles.
 */
package app.io;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ValueReader {

    int countItems(kotlinx.serialization.descriptors.SerialDescriptor reader);

    double readDouble(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag);

    long readLong(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag);

    float readFloat(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag);

    int readInt(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag);

    java.lang.String readString(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag);

    boolean readBoolean(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag);

    <T> T readValue(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag, kotlinx.serialization.DeserializationStrategy<? extends T> type, T defaultValue);

    void skip(kotlinx.serialization.descriptors.SerialDescriptor reader);

    byte readByte(SerialDescriptor parentStruct, int tag);

    short readShort(SerialDescriptor parentStruct, int tag);

    char readChar(SerialDescriptor parentStruct, int tag);

    /**
     * Untyped form of the generic readValue, taking a raw KSerializer and an instance supplied by
     * the caller.
     */
    Object readObjectValue(kotlinx.serialization.descriptors.SerialDescriptor reader, int tag, kotlinx.serialization.KSerializer objectClass, Object providedInstance);

    CursorReader openCursor(SerialDescriptor parentStruct, int parentTag);

    kotlinx.serialization.modules.SerializersModule getSession();

    void close();
}
