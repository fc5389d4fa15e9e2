package app.io;

/**
 * Sequential reader over one nested sequence; isAtEnd should be checked before each read.
 */
public interface CursorReader {

    boolean isAtEnd();

    byte readByte();

    short readShort();

    char readChar();

    float readFloat();

    <T> T readValue(os.c_2<? extends T> type);

    /**
     * Child cursors read nested sequences; getDepth reports how deep the current cursor sits.
     */
    CursorReader openChild(qs.e_2 reader);

    ValueReader openReader(qs.e_2 reader);

    int readInt(qs.e_2 reader);

    void reset();

    String readString();

    boolean readBoolean();

    long readLong();

    double readDouble();

    int getDepth();

    android.support.v4.media.a_2 getSession();
}
