/*
 * Final class with no fields that overrides equals and hashCode.
 */
package app.codec2;

public final class EqualityBase {


    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }


}
