/*
 * Supplies a shared ObjectEncoder for YieldFeed values through INSTANCE. Its static block builds a
 * two-level chain of Protobuf.class-keyed maps around a tag-1 annotation.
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

public final class SerializerInstanceI implements ObjectEncoder {
    public static final SerializerInstanceI INSTANCE;
    static {
        INSTANCE = new SerializerInstanceI();
        // Holder 2 wraps the tag-1 Protobuf, each inside a single-entry map keyed by
        // Protobuf.class.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts run first, so the caller must pass a YieldFeed and an ObjectEncoderContext,
        // or a ClassCastException follows.
        YieldFeed yieldFeed = (YieldFeed) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
