/*
 * Builds the same one-entry property map as its sibling helpers: the annotation under its
 * annotation type, in a HashMap the caller owns.
 */
package org.bouncycastle.asn1.cmc;

import java.util.HashMap;

/**
 * Not BouncyCastle: a static helper that the app's shrinker moved into this package. It starts the
 * property map of one encoder field: the field's protobuf annotation stored under its annotation
 * type (the inlined {@code FieldDescriptor.Builder.withProperty}).
 */
public final class a_2 {
    /**
     * A null annotation is kept as a null value, which HashMap allows.
     */
    public static HashMap c(Class<?> annotationType, Object annotation) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(annotationType, annotation);
        return properties;
    }
}
