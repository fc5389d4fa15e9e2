/*
 * A final class with no members; EncoderRegistry binds ProtoEncoderA3 to it.
 */
package app.encoders;

public final class ProtoMarkerEA
        {}
