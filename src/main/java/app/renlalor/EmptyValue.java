/*
 * Holds one shared, serializable instance of a class with no state of its own.
 */
package app.renlalor;

import java.io.Serializable;

public final class EmptyValue implements Serializable {
    public static final EmptyValue instance = new EmptyValue();
}
