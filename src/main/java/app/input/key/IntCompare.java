/*
 * Holds one static helper that reports whether two int values are equal.
 */
package app.input.key;

import app.meta.ApiMarker;

@ApiMarker
public final class IntCompare {
    public static final boolean areIntsEqual(int i, int i2) {
        return i == i2;
    }
}
