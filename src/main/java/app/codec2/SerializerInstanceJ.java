/*
 * Supplies a shared ObjectEncoder for XmlField values through INSTANCE, which is created once when
 * the class is initialized. The static block wraps a tag-1 Protobuf annotation in a four-level
 * chain of Protobuf.class-keyed maps and passes it to makeUnmodifiable.
 */
package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.Strings;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class SerializerInstanceJ implements ObjectEncoder {
    public static final SerializerInstanceJ INSTANCE;
    static {
        INSTANCE = new SerializerInstanceJ();
        // the tag-1 Protobuf sits innermost; holders numbered 2 to 4 each wrap a single-entry map
        // keyed by Protobuf.class.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts run first, so the caller must pass an XmlField and an ObjectEncoderContext;
        // other types fail with ClassCastException.
        XmlField xmlField = (XmlField) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
