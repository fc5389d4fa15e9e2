/*
 * Folds one float into a running hash.
 */
package app.hashing;

/**
 * One step of a generated hashCode: adds a float's hash to the running result, then multiplies,
 * so {@code combine(f, r, 31)} is {@code (r + Float.hashCode(f)) * 31}.
 */
public final class FloatHashing {
    private FloatHashing() {
    }

    public static int combine(float value, int result, int multiplier) {
        // Int overflow wraps rather than throwing. For example, combine(0f, 1, 31) gives (1 + 0) *
        // 31 = 31.
        return (result + Float.floatToIntBits(value)) * multiplier;
    }
}
