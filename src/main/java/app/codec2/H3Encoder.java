package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Stateless and shared through INSTANCE; the static block runs once, when the class loads.
 */
public final class H3Encoder implements ObjectEncoder {
    public static final H3Encoder INSTANCE = new H3Encoder();

    static {
        // Builds nested ProtoType option maps, innermost option 1, wrapped in turn with tags 2, 3
        // and 4.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(ProtoType.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(ProtoType.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(ProtoType.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(ProtoType.class, new ProtoOption(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        H3Model h3Model = (H3Model) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
