/*
 * Class whose equals and hashCode both throw NullPointerException on every call.
 */
package app.codec2;

public final class EmptyValueD {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
