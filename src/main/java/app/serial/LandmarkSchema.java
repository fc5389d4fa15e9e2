/*
 * Provides one shared Firebase ObjectEncoder for LandmarkResult values. When the class
 * initializes, it passes DescriptorBuilder.build a nested call chain that begins with a Protobuf
 * annotation built by AtProtobuf.builder().tag(1). Read from the inside out, each enclosing pair
 * of calls passes the next integer, ending with 6 at the outermost level.
 */
package app.serial;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.DescriptorBuilder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class LandmarkSchema implements ObjectEncoder {

    /**
     * Assigned before the static block runs, because static initializers run in textual order.
     */
    public static final LandmarkSchema INSTANCE = new LandmarkSchema();

    static {
        // Chains the tags 1 to 6.
        DescriptorBuilder.build(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Casting the raw Object parameters here means any other class throws ClassCastException.
        LandmarkResult landmarkResult = (LandmarkResult) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
