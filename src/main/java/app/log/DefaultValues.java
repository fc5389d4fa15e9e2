/*
 * Holds one static int constant, which is set to zero in a static initializer.
 */
package app.log;

public final class DefaultValues {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
