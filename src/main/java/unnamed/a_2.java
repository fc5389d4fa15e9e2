/*
 * Starts a field descriptor's property map with one entry.
 */
package unnamed;

import java.util.HashMap;

/**
 * Static helpers that the app's shrinker merged into one class. {@link #g} starts the property map
 * of one encoder field: the field's protobuf annotation stored under its annotation type (the
 * inlined {@code FieldDescriptor.Builder.withProperty}).
 */
public final class a_2 {
    /**
     * Every call returns a new map holding exactly this one pair, and HashMap accepts a null
     * annotation.
     */
    public static HashMap g(Class<?> annotationType, Object annotation) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(annotationType, annotation);
        return properties;
    }
}
