/*
 * Value wrapper for an int fill-type code, whose equality and hash depend only on that code.
 */
package app.platform;

@app.meta.ApiMarker
public final class FillTypeWrapper {
    public final int value;

    public FillTypeWrapper(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FillTypeWrapper) && this.value == ((FillTypeWrapper) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        // Code 0 prints NonZero, 1 prints EvenOdd, and any other code prints Unknown.
        int i = this.value;
        if (i == 0) {
            return "NonZero";
        }
        return i == 1 ? "EvenOdd" : "Unknown";
    }
}
