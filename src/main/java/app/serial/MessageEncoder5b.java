/*
 * Singleton ObjectEncoder for SingleFieldEvent values, shared through INSTANCE. Its static block
 * builds one tag-1 Protobuf annotation via AtProtobuf and passes it with the Protobuf class to one
 * helper call. The result goes to ProviderRegistrationHelpers.makeUnmodifiable.
 */
package app.serial;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class MessageEncoder5b implements ObjectEncoder {
    public static final MessageEncoder5b INSTANCE = new MessageEncoder5b();

    static {
        ProviderRegistrationHelpers.makeUnmodifiable(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()));
    }

    @Override // bg.Encoder
    public final void encode(Object value, Object output) throws IOException {
        SingleFieldEvent event = (SingleFieldEvent) value;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) output;
        throw null;
    }
}
