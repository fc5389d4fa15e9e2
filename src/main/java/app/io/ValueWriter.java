/*
 * Writes the elements of a structure, naming each by descriptor and int tag, as the write-side
 * twin of ValueReader; beginGroup opens a sequential ValueEncoder for one element, so nesting
 * alternates between the two styles.
 */
package app.io;

import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ValueWriter {

    boolean hasPending();

    void writeByte(SerialDescriptor parentStruct, int tag, byte x);

    void writeLong(kotlinx.serialization.descriptors.SerialDescriptor writer, int tag, long x);

    void writeShort(SerialDescriptor parentStruct, int tag, short x);

    /**
     * Tag and value come before the descriptor here, unlike writeLong or writeDouble; because both
     * are int, swapped arguments still compile.
     */
    void writeInt(int tag, int x, kotlinx.serialization.descriptors.SerialDescriptor writer);

    void writeDouble(kotlinx.serialization.descriptors.SerialDescriptor writer, int tag, double x);

    void writeFloat(kotlinx.serialization.descriptors.SerialDescriptor writer, int tag, float x);

    <T> void writeValue(kotlinx.serialization.descriptors.SerialDescriptor writer, int tag, SerializationStrategy<? super T> typeWriter, T uri);

    void writeBoolean(kotlinx.serialization.descriptors.SerialDescriptor writer, int tag, boolean x);

    void writeChar(SerialDescriptor parentStruct, int tag, char x);

    void writeObject(kotlinx.serialization.descriptors.SerialDescriptor writer, int tag, kotlinx.serialization.KSerializer objectClass, Object value);

    ValueEncoder beginGroup(SerialDescriptor parentStruct, int parentTag);

    /**
     * Also puts the descriptor last, with the String key between tag and descriptor.
     */
    void writeKey(int tag, String keyId, kotlinx.serialization.descriptors.SerialDescriptor writer);

    void flush(kotlinx.serialization.descriptors.SerialDescriptor writer);
}
