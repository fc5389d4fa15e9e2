/*
 * ObjectEncoder for ProtoMessageI8 with a single proto field. Its shared INSTANCE is what
 * EncoderRegistry binds.
 */
package app.encoders;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtoEncoder4 implements com.google.firebase.encoders.ObjectEncoder {
    public static final ProtoEncoder4 INSTANCE = new ProtoEncoder4();

    static {
        // One descriptor: tag 1 with DEFAULT int encoding, and no withTag nesting.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a ProtoMessageI8 fails this cast with ClassCastException.
        ProtoMessageI8 message = (ProtoMessageI8) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
