/*
 * Declares overrides of equals and hashCode only; EncoderRegistry binds ProtoEncoderI1 to it.
 */
package app.encoders;

public final class ValueKeyD0 {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
