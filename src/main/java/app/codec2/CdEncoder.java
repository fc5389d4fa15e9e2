/*
 * Singleton ObjectEncoder for CdModel values. Loading the class builds one unmodifiable Protobuf
 * annotation map.
 */
package app.codec2;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.Strings;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class CdEncoder implements ObjectEncoder {
    /**
     * This is the shared instance; the class has no instance fields.
     */
    public static final CdEncoder INSTANCE = new CdEncoder();

    static {
        // A single Protobuf option 1, with no nesting.
        ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casts both arguments to the model and context types, so passing anything else throws
        // ClassCastException.
        CdModel cdModel = (CdModel) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
