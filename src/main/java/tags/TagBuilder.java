/*
 * Produces a Protobuf field annotation at runtime for a given tag and integer encoding, using the
 * AtProtobuf builder, so an encoder's field descriptor can carry it.
 */
package tags;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Closes one field descriptor of an encoder and opens the next: the finished field's properties
 * are frozen in an unmodifiable copy, and the next field's tag annotation is returned.
 */
public final class TagBuilder {
    public static Protobuf withTag(HashMap properties, int tag, Protobuf.IntEncoding intEncoding) {
        // The caller's map is never modified, because only a copy is wrapped.
        Map frozen = Collections.unmodifiableMap(new HashMap(properties));
        // The returned annotation depends only on tag and intEncoding.
        return AtProtobuf.builder().tag(tag).intEncoding(intEncoding).build();
    }
}
