/*
 * Singleton ObjectEncoder for UfModel values. Its class initializer runs once, when the class
 * first loads, and builds the deepest annotation nesting among these encoders. Each level wraps
 * the one inside it in a holder made unmodifiable and then puts it in a map keyed by Protobuf.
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

public final class UfEncoder implements ObjectEncoder {
    /**
     * This is the shared instance; the class has no instance fields.
     */
    public static final UfEncoder INSTANCE = new UfEncoder();

    static {
        // Builds nested Protobuf option maps seven levels deep. The innermost is option 1,
        // wrapped in turn with tags 2, 3, 4, 5, 6 and 7.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts both arguments to the model and context types, so passing anything else throws
        // ClassCastException.
        UfModel ufModel = (UfModel) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
