/*
 * Singleton ObjectEncoder for SevenFieldEvent values, shared through INSTANCE. Its static
 * initializer starts from a Protobuf annotation with tag 1 built via AtProtobuf and wraps it in
 * nested helper calls that take the Protobuf class and each number from 2 to 7 in turn. The final
 * result goes to ProviderRegistrationHelpers.makeUnmodifiable.
 */
package app.serial;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class MessageEncoder4 implements ObjectEncoder {
    public static final MessageEncoder4 INSTANCE = new MessageEncoder4();

    static {
        ProviderRegistrationHelpers.makeUnmodifiable(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override // bg.Encoder
    public final void encode(Object value, Object output) throws IOException {
        // A value that is not a SevenFieldEvent, or an output that is not an ObjectEncoderContext,
        // fails these casts with ClassCastException.
        SevenFieldEvent event = (SevenFieldEvent) value;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) output;
        throw null;
    }
}
