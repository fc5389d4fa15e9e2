/*
 * Supplies a shared ObjectEncoder for DetectorImpl values through INSTANCE. Its static block
 * passes a single Protobuf.class-keyed map to makeUnmodifiable.
 */
package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.Strings;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class SerializerInstanceE implements ObjectEncoder {
    public static final SerializerInstanceE INSTANCE;
    static {
        INSTANCE = new SerializerInstanceE();
        // A single map keyed by Protobuf.class holds the tag-1 Protobuf directly.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The caller must pass a DetectorImpl and an ObjectEncoderContext; other types fail at
        // these casts.
        DetectorImpl detectorImpl = (DetectorImpl) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
