package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Encoder for EmptyHolderA, shared through the single INSTANCE built when the class loads.
 */
public final class SerializerInstanceB implements ObjectEncoder {
    public static final SerializerInstanceB INSTANCE;
    static {
        INSTANCE = new SerializerInstanceB();
        // Holder 2 wraps EncoderFactory(1), each inside a single-entry map keyed by
        // Annotated.class.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EmptyHolderA emptyHolderA = (EmptyHolderA) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
