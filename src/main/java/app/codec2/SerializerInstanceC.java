/*
 * Supplies a shared ObjectEncoder for BottomSheetTitleKt values through INSTANCE, which is created
 * once when the class is initialized. The static block builds a three-level chain of
 * Protobuf.class-keyed maps around a tag-1 annotation.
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

public final class SerializerInstanceC implements ObjectEncoder {
    public static final SerializerInstanceC INSTANCE;
    static {
        INSTANCE = new SerializerInstanceC();
        // the tag-1 Protobuf sits innermost; holders 2 and 3 each wrap a single-entry map keyed by
        // Protobuf.class.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts run first, so the caller must pass a BottomSheetTitleKt and an
        // ObjectEncoderContext; other types fail with ClassCastException.
        BottomSheetTitleKt bottomSheetTitleKt = (BottomSheetTitleKt) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
