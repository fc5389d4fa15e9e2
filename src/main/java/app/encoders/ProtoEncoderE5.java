/*
 * ObjectEncoder for ProtoMessageL9, shared through one INSTANCE. It declares five proto fields,
 * the widest set among the encoders whose code is present, and builds them once during class
 * initialization. encode then receives the message together with an ObjectEncoderContext.
 */
package app.encoders;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoderE5 implements com.google.firebase.encoders.ObjectEncoder {
    /**
     * EncoderRegistry binds this single shared object to ProtoMessageL9.
     */
    public static final ProtoEncoderE5 INSTANCE = new ProtoEncoderE5();

    static {
        // Field descriptors for tags 1 through 5, all in DEFAULT mode; the innermost Protobuf is
        // tag 1 and each withTag call adds the next number.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)), 4, Protobuf.IntEncoding.DEFAULT)), 5, Protobuf.IntEncoding.DEFAULT)));
    }

    /**
     * Both casts below throw ClassCastException if the value is not a ProtoMessageL9 or the
     * context is not an ObjectEncoderContext.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ProtoMessageL9 message = (ProtoMessageL9) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
