/*
 * Snapshots a mutable property map as a read-only map through a single static call.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Finishes the last field descriptor of an encoder: its property map is copied and made
 * unmodifiable, as FieldDescriptor.Builder.build() does.
 */
public final class FieldDescriptors {
    /**
     * The entries are copied, while the key and value objects are shared with the caller's map.
     */
    public static Map create(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
