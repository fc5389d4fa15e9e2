package app.codec2;

import java.io.IOException;

import app.encoding.Encoder;
import app.encoding.EncodingWriter;
import unnamed.CallbackAdapter;
import unnamed.ProviderRegistrationHelpers;

/**
 * Encoder for DetectorImpl, shared through the single INSTANCE built when the class loads.
 */
public final class SerializerInstanceE implements Encoder {
    public static final SerializerInstanceE INSTANCE;
    static {
        INSTANCE = new SerializerInstanceE();
        // A single map keyed by Annotated.class holds EncoderFactory(1) directly.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        DetectorImpl detectorImpl = (DetectorImpl) obj;
        EncodingWriter encodingWriter = (EncodingWriter) obj2;
        throw null;
    }
}
