/*
 * ObjectEncoder for ProtoMessageI7, shared through INSTANCE. Class initialization declares four
 * proto fields, and encode receives the message together with an ObjectEncoderContext.
 */
package app.encoders;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoder3 implements com.google.firebase.encoders.ObjectEncoder {
    /**
     * The encoder holds no per-call state, so this one shared object is what EncoderRegistry binds
     * to ProtoMessageI7.
     */
    public static final ProtoEncoder3 INSTANCE = new ProtoEncoder3();

    static {
        // Field descriptors for tags 1 through 4, all in DEFAULT mode; the innermost Protobuf is
        // tag 1 and each withTag call adds the next number.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)), 4, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException when called with another message type or another
        // context type.
        ProtoMessageI7 message = (ProtoMessageI7) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
