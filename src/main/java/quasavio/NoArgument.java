/*
 * Fieldless Serializable value; CancelRideNavigateStep sends its shared INSTANCE as a navigation
 * result.
 */
package quasavio;

import java.io.Serializable;

public final class NoArgument implements Serializable {
    public static final NoArgument INSTANCE = new NoArgument();

}
