/*
 * A single shared Serializable instance with no state or behavior.
 */
package app.sharing.coroutines;

import java.io.Serializable;

public final class NoOpSerializable implements Serializable {
    public static final NoOpSerializable INSTANCE = new NoOpSerializable();
}
