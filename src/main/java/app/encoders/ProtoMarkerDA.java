/*
 * A final class with no members; EncoderRegistry binds ProtoEncoderQ2 to it.
 */
package app.encoders;

public final class ProtoMarkerDA
        {}
