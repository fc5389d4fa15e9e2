/*
 * A final class with no members; EncoderRegistry binds ProtoEncoderY4 to it.
 */
package app.encoders;

public final class ProtoMarkerE9
        {}
