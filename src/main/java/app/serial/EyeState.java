/*
 * Final class with no fields that declares only equals and hashCode.
 */
package app.serial;

public final class EyeState {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
