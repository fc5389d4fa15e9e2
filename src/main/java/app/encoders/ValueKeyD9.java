/*
 * Declares overrides of equals and hashCode only; EncoderRegistry binds ProtoEncoderX4 to it.
 */
package app.encoders;

public final class ValueKeyD9 {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
