/*
 * Freezes a field descriptor's property map into a read-only snapshot with one static call.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that the app's shrinker merged into one class. {@link #d} finishes the last field
 * descriptor of an encoder: its property map is copied and made unmodifiable, as
 * FieldDescriptor.Builder.build() does.
 */
public final class g_2 {
    /**
     * Later changes to the argument never reach the result.
     */
    public static Map d(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
