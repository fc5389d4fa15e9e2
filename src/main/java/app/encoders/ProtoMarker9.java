/*
 * A final class with no members; EncoderRegistry binds ProtoEncoderW4 to it.
 */
package app.encoders;

public final class ProtoMarker9
        {}
