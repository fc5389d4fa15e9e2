/*
 * ObjectEncoder for ProtoMessageI9, shared through INSTANCE. Class initialization builds three
 * field descriptors once, and encode receives the message together with an ObjectEncoderContext.
 */
package app.encoders;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoder5 implements com.google.firebase.encoders.ObjectEncoder {
    public static final ProtoEncoder5 INSTANCE = new ProtoEncoder5();

    static {
        // Tag 1 comes from the innermost AtProtobuf; each outer withTag call adds the next tag, 2
        // then 3, all with DEFAULT encoding.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()), 2, Protobuf.IntEncoding.DEFAULT)), 3, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Either cast throws ClassCastException on a mismatched argument type.
        ProtoMessageI9 message = (ProtoMessageI9) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
