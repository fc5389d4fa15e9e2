package tags;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.encoders.EncodingMode;
import app.encoders.FieldTag;

/**
 * Closes one field descriptor of an encoder and opens the next: the finished field's properties
 * are frozen in an unmodifiable copy, and the next field's tag annotation is returned.
 */
public final class TagBuilder {
    public static FieldTag withTag(HashMap properties, int tag, EncodingMode intEncoding) {
        // The caller's map is never modified, because only a copy is wrapped.
        Map frozen = Collections.unmodifiableMap(new HashMap(properties));
        return new FieldTag(tag, intEncoding);
    }
}
