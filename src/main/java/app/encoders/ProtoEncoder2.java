/*
 * ObjectEncoder for ProtoMessageL6, shared through one INSTANCE. Class initialization builds its
 * proto field descriptors once, and encode receives the message together with an
 * ObjectEncoderContext.
 */
package app.encoders;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoder2 implements com.google.firebase.encoders.ObjectEncoder {
    public static final ProtoEncoder2 INSTANCE = new ProtoEncoder2();

    static {
        // The innermost AtProtobuf carries tag 1, and the two enclosing withTag calls add tags 2
        // and 3, all with IntEncoding.DEFAULT.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Either cast throws ClassCastException if the argument has a different type.
        ProtoMessageL6 message = (ProtoMessageL6) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
