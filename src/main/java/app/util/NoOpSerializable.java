/*
 * Supplies one shared serializable instance with no fields or behavior.
 */
package app.util;

import java.io.Serializable;

public final class NoOpSerializable implements Serializable {
    public static final NoOpSerializable INSTANCE = new NoOpSerializable();
}
