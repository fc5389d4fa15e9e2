/*
 * Holds one static method whose body is empty.
 */
package app.platform;

public final class NoOpHelper {
    public static void noop() {
    }
}
