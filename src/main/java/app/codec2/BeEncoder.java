/*
 * Singleton ObjectEncoder for BeModel values. Its class initializer runs once, when the class
 * first loads, and builds an unmodifiable Protobuf annotation map five levels deep.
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

public final class BeEncoder implements ObjectEncoder {
    /**
     * This is the shared instance; the class has no instance fields.
     */
    public static final BeEncoder INSTANCE = new BeEncoder();

    static {
        // Builds nested Protobuf option maps, innermost option 1, wrapped in turn with tags 2, 3,
        // 4 and 5.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts both arguments to the model and context types, so passing anything else throws
        // ClassCastException.
        BeModel beModel = (BeModel) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
