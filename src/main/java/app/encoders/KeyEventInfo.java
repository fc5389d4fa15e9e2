/*
 * Holds one field's number and the encoding mode for its integer values, both fixed at
 * construction.
 */
package app.encoders;

/**
 * The protobuf field annotation value of one field (what firebase-encoders-proto's
 * AtProtobuf builds): its field number and how its integers are encoded.
 */
public final class KeyEventInfo {

    public final int tag;
    public final EncodingMode intEncoding;

    public KeyEventInfo(int tag, EncodingMode intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
