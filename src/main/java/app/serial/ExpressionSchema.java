/*
 * Offers one shared Firebase ObjectEncoder for FaceAttributes values. At class initialization it
 * passes DescriptorBuilder.build a nested call chain that begins with a Protobuf annotation from
 * AtProtobuf.builder().tag(1). Each enclosing pair of calls, read outward, passes the next integer
 * up to 4.
 */
package app.serial;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.DescriptorBuilder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ExpressionSchema implements ObjectEncoder {

    /**
     * This is set before the static block, because static initializers run in textual order.
     */
    public static final ExpressionSchema INSTANCE = new ExpressionSchema();

    static {
        // Chains the tags 1 to 4.
        DescriptorBuilder.build(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The raw Object parameters are cast here, so a value of any other class throws
        // ClassCastException.
        FaceAttributes faceAttributes = (FaceAttributes) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
