/*
 * Holds a stateless serializable singleton, exposed as INSTANCE.
 */
package insufficientfunds;

import java.io.Serializable;

public final class EmptyValue implements Serializable {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
