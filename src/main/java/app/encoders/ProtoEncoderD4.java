/*
 * ObjectEncoder for ProtoMessageJ8, shared through INSTANCE. Class initialization declares two
 * proto fields once, and encode takes the message with an ObjectEncoderContext.
 */
package app.encoders;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoderD4 implements com.google.firebase.encoders.ObjectEncoder {
    public static final ProtoEncoderD4 INSTANCE = new ProtoEncoderD4();

    static {
        // Tag 1 comes from the inner AtProtobuf, and the single withTag call adds tag 2, both
        // DEFAULT-encoded.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()), 2, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Either cast throws ClassCastException for a mismatched type.
        ProtoMessageJ8 message = (ProtoMessageJ8) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
