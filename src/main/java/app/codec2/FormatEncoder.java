/*
 * Encodes a DigestHolder by writing its type under one field descriptor named format. That
 * descriptor's property map holds a single Annotated entry built from EncoderFactory(1).
 */
package app.codec2;

import java.io.IOException;

import app.encoding.Encoder;
import app.encoding.EncodingWriter;
import app.encoding.FieldDescriptor;
import unnamed.CallbackAdapter;
import app.support.KeyedValues;

public final class FormatEncoder implements Encoder {
    public static final FormatEncoder INSTANCE;
    public static final FieldDescriptor FORMAT;
    static {
        INSTANCE = new FormatEncoder();
        FORMAT = new FieldDescriptor("format", KeyedValues.wrap(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1))));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The cast requires a DigestHolder, and any other value fails here with
        // ClassCastException.
        DigestHolder digestHolder = (DigestHolder) obj;
        ((EncodingWriter) obj2).add(FORMAT, digestHolder.type);
    }
}
