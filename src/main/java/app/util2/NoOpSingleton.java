/*
 * Stateless Serializable type with one shared INSTANCE created at class initialization.
 */
package app.util2;

import java.io.Serializable;

public final class NoOpSingleton implements Serializable {

    public static final NoOpSingleton INSTANCE = new NoOpSingleton();
}
