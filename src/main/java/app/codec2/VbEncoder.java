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
public final class VbEncoder implements ObjectEncoder {
    public static final VbEncoder INSTANCE = new VbEncoder();

    static {
        // Builds a ProtoType option map with option 1, wrapped once with tag 2.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(ProtoType.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(ProtoType.class, new ProtoOption(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        VbModel vbModel = (VbModel) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
