package app.io;

import app.serialization.x1_2;

/**
 * Reads tagged values from a structure; the tag picks which field of the parent is read.
 */
public interface ValueReader {

    int countItems(qs.e_2 reader);

    double readDouble(qs.e_2 reader, int tag);

    long readLong(qs.e_2 reader, int tag);

    float readFloat(qs.e_2 reader, int tag);

    int readInt(qs.e_2 reader, int tag);

    java.lang.String readString(qs.e_2 reader, int tag);

    boolean readBoolean(qs.e_2 reader, int tag);

    <T> T readValue(qs.e_2 reader, int tag, os.c_2<? extends T> type, T defaultValue);

    void skip(qs.e_2 reader);

    /**
     * Byte, short and char reads take the parent structure rather than a reader.
     */
    byte readByte(x1_2 parentStruct, int tag);

    short readShort(x1_2 parentStruct, int tag);

    char readChar(x1_2 parentStruct, int tag);

    Object readObjectValue(qs.e_2 reader, int tag, os.d_2 objectClass, Object providedInstance);

    /**
     * Opens a cursor over the nested sequence stored under parentTag in the parent structure.
     */
    CursorReader openCursor(x1_2 parentStruct, int parentTag);

    android.support.v4.media.a_2 getSession();

    void close();
}
