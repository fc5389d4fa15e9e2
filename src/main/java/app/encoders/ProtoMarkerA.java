/*
 * A final class with no members; EncoderRegistry binds ProtoEncoderZ5 to it.
 */
package app.encoders;

public final class ProtoMarkerA
        {}
