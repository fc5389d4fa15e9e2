package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.CallbackAdapter;
import unnamed.ProviderRegistrationHelpers;

/**
 * Encoder for LabelBundle, shared through the single INSTANCE built when the class loads.
 */
public final class SerializerInstanceK implements ObjectEncoder {
    public static final SerializerInstanceK INSTANCE;
    static {
        INSTANCE = new SerializerInstanceK();
        // A single map keyed by Annotated.class holds EncoderFactory(1) directly.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LabelBundle labelBundle = (LabelBundle) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
