/*
 * Provides one shared Firebase ObjectEncoder for BlinkResult values. At class initialization,
 * DescriptorBuilder.build receives a nested call chain whose innermost argument is a Protobuf
 * annotation from AtProtobuf.builder().tag(1). Going outward, each enclosing pair of calls passes
 * the next integer, up to 3.
 */
package app.serial;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.DescriptorBuilder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class GazeSchema implements ObjectEncoder {

    /**
     * This is set before the static block, in textual order.
     */
    public static final GazeSchema INSTANCE = new GazeSchema();

    static {
        // Chains the tags 1 to 3.
        DescriptorBuilder.build(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts fix the accepted types, and a value of any other class throws
        // ClassCastException.
        BlinkResult blinkResult = (BlinkResult) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
