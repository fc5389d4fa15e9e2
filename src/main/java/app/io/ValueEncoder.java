/*
 * Write-side counterpart of CursorReader: primitives and strings are written directly, values go
 * through a SerializationStrategy, and a descriptor opens a nested ValueEncoder or a ValueWriter
 * for its elements.
 */
package app.io;

import kotlinx.serialization.SerializationStrategy;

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

    ValueEncoder beginCursor(kotlinx.serialization.descriptors.SerialDescriptor writer);

    void writeSlot(kotlinx.serialization.descriptors.SerialDescriptor writer, int tag);

    <T> void writeValue(SerializationStrategy<? super T> typeWriter, T uri);

    void finish();

    kotlinx.serialization.modules.SerializersModule getSession();

    /**
     * Both openWriter and openStructure take a descriptor and return a ValueWriter, whose writes
     * name each element by descriptor and int tag.
     */
    ValueWriter openWriter(kotlinx.serialization.descriptors.SerialDescriptor writer);

    ValueWriter openStructure(kotlinx.serialization.descriptors.SerialDescriptor writer);

    void reset();

}
