package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Encoder for BottomSheetTitleKt, shared through the single INSTANCE built when the class loads.
 */
public final class SerializerInstanceC implements ObjectEncoder {
    public static final SerializerInstanceC INSTANCE;
    static {
        INSTANCE = new SerializerInstanceC();
        // EncoderFactory(1) sits innermost; holders 2 and 3 each wrap a single-entry map keyed by
        // Annotated.class.
        ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        BottomSheetTitleKt bottomSheetTitleKt = (BottomSheetTitleKt) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
