package common;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Argument checks of the Play services client code, message first where the callers pass it first.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static <T> T checkNotNull(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
