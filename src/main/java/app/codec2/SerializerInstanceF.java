/*
 * Supplies a shared ObjectEncoder for PlaceCard values through INSTANCE, which is created once
 * when the class is initialized. The static block builds the deepest Protobuf.class-keyed map
 * chain in this package and hands it to makeUnmodifiable. To add a level, wrap the current
 * expression in one more singletonClassMap and createUnmodifiableHolder pair with the next number,
 * and keep makeUnmodifiable outermost.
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

public final class SerializerInstanceF implements ObjectEncoder {
    public static final SerializerInstanceF INSTANCE;
    static {
        INSTANCE = new SerializerInstanceF();
        // This chain nests nine levels deep. the tag-1 Protobuf sits innermost, and holders
        // numbered 2 to 9 wrap it outward, each inside a single-entry map keyed by
        // Protobuf.class.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts run first, so the caller must pass a PlaceCard and an ObjectEncoderContext;
        // other types fail with ClassCastException.
        PlaceCard placeCard = (PlaceCard) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
