/*
 * Supplies a single shared Firebase ObjectEncoder for HeadPose values. When the class initializes,
 * it passes DescriptorBuilder.build the longest nested call chain in this package, starting from a
 * Protobuf annotation built with AtProtobuf.builder().tag(1). Read from the inside out, each
 * enclosing pair of calls passes the next integer, ending with 9 at the outermost level.
 */
package app.serial;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import unnamed.DescriptorBuilder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * The class declares no instance fields, so the one INSTANCE can be shared freely.
 */
public final class FullFaceSchema implements ObjectEncoder {

    /**
     * Java runs static initializers in textual order, so this is assigned before the static block.
     */
    public static final FullFaceSchema INSTANCE = new FullFaceSchema();

    static {
        // Chains the tags 1 to 9.
        DescriptorBuilder.build(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)),
                7)), 8)), 9)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts set the types the raw Object parameters must have, and any other class throws
        // ClassCastException.
        HeadPose headPose = (HeadPose) obj;
        ObjectEncoderContext encodingWriter = (ObjectEncoderContext) obj2;
        throw null;
    }
}
