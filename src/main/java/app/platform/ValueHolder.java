package app.platform;

/**
 * Equality of two packed blend-mode numbers, as Compose's BlendMode value class compares them
 * (BlendMode.equals-impl0, which Java cannot call by name).
 */
public final class ValueHolder {

    public static boolean a(int value, int other) {
        return value == other;
    }
}
