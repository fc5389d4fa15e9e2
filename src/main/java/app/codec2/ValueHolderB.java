package app.codec2;

/**
 * Final class whose only declared members override equals and hashCode.
 */
public final class ValueHolderB {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
