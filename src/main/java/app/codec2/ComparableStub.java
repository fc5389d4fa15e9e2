/*
 * A final class whose only members override equals and hashCode.
 */
package app.codec2;

public final class ComparableStub {
    @Override
    public boolean equals(Object obj) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
