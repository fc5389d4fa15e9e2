/*
 * A value type with no fields, paired with EmptyValueEncoder in SerializerRegistry.
 */
package app.serial;

public final class EmptyValue {

    public EmptyValue() {
    }

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
