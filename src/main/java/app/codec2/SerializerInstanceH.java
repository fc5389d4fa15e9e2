package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Encoder for EmptyHolder, shared through the single INSTANCE built when the class loads.
 */
public final class SerializerInstanceH implements ObjectEncoder {
    public static final SerializerInstanceH INSTANCE;
    static {
        INSTANCE = new SerializerInstanceH();
        // EncoderFactory(1) sits innermost; holders 2 and 3 each wrap a single-entry map keyed by
        // Annotated.class.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EmptyHolder emptyHolder = (EmptyHolder) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
