/*
 * ObjectEncoder for ProtoMessageK7, shared through INSTANCE. Class initialization declares two
 * proto fields once, and encode takes the message along with an ObjectEncoderContext.
 */
package app.encoders;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoderE3 implements com.google.firebase.encoders.ObjectEncoder {
    public static final ProtoEncoderE3 INSTANCE = new ProtoEncoderE3();

    static {
        // The inner AtProtobuf gives tag 1, and the one withTag wrapper gives tag 2, both with
        // DEFAULT encoding.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()), 2, Protobuf.IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Either cast throws ClassCastException on a mismatched argument.
        ProtoMessageK7 message = (ProtoMessageK7) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
