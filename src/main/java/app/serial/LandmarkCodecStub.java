/*
 * Class whose only members override equals and hashCode; it declares no fields.
 */
package app.serial;

public final class LandmarkCodecStub {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
