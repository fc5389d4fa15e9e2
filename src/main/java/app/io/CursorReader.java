/*
 * Reads a serialized stream in order: primitives come straight off the cursor, structured values
 * go through a DeserializationStrategy, and a nested descriptor opens either a child cursor or a
 * ValueReader that reads elements by index.
 */
package app.io;

public interface CursorReader {

    boolean isAtEnd();

    byte readByte();

    short readShort();

    char readChar();

    float readFloat();

    <T> T readValue(kotlinx.serialization.DeserializationStrategy<? extends T> type);

    CursorReader openChild(kotlinx.serialization.descriptors.SerialDescriptor reader);

    ValueReader openReader(kotlinx.serialization.descriptors.SerialDescriptor reader);

    int readInt(kotlinx.serialization.descriptors.SerialDescriptor reader);

    void reset();

    String readString();

    boolean readBoolean();

    long readLong();

    double readDouble();

    int getDepth();

    kotlinx.serialization.modules.SerializersModule getSession();
}
