package app.codec2;

import java.io.IOException;

import encoding.Encoder;
import encoding.EncodingWriter;
import unnamed.CallbackAdapter;
import unnamed.ProviderRegistrationHelpers;

/**
 * Stateless and shared through INSTANCE; the static block runs once, at class load.
 */
public final class CdEncoder implements Encoder {
    public static final CdEncoder INSTANCE = new CdEncoder();

    static {
        // A single ProtoType option 1, with no nesting.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(ProtoType.class, new ProtoOption(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CdModel cdModel = (CdModel) obj;
        EncodingWriter encodingWriter = (EncodingWriter) obj2;
        throw null;
    }
}
