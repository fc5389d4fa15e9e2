/*
 * Singleton ObjectEncoder for IdentityValue1 values, reached through INSTANCE. Its static
 * initializer builds a Protobuf annotation with tag 1 via AtProtobuf, then passes it through
 * nested helper calls that take the Protobuf class and the numbers 2 to 5. The result goes to
 * ProviderRegistrationHelpers.makeUnmodifiable.
 */
package app.serial;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class MessageEncoder2 implements ObjectEncoder {
    public static final MessageEncoder2 INSTANCE = new MessageEncoder2();

    static {
        ProviderRegistrationHelpers.makeUnmodifiable(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)));
    }

    @Override // bg.Encoder
    public final void encode(Object value, Object output) throws IOException {
        // The value must be an IdentityValue1 and the output an ObjectEncoderContext, or these
        // casts throw ClassCastException.
        IdentityValue1 identityValue1 = (IdentityValue1) value;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) output;
        throw null;
    }
}
