/*
 * Builds the Protobuf annotation for the next encoder field from a plain int tag, through the
 * firebase encoders AtProtobuf builder.
 */
package org.bouncycastle.asn1.pkcs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Not BouncyCastle: a static helper that the app's shrinker moved into this package. It closes one
 * field descriptor of an encoder and opens the next: the finished field's properties are frozen in
 * an unmodifiable copy, and the next field's tag annotation is returned.
 */
public final class a_2 {
    public static Protobuf b(HashMap properties, int tag) {
        // The caller's map is never modified, because only a copy is wrapped.
        Map frozen = Collections.unmodifiableMap(new HashMap(properties));
        // Only the tag is set, and the builder's other settings keep their defaults: tag 3 gives
        // an annotation whose tag() is 3.
        return AtProtobuf.builder().tag(tag).build();
    }
}
