package app.encoders;

import java.io.IOException;

/**
 * Encoder for ProtoMessageI7; the registry binds that class to this INSTANCE.
 */
public final class ProtoEncoder3 implements com.google.firebase.encoders.ObjectEncoder {
    public static final ProtoEncoder3 INSTANCE = new ProtoEncoder3();

    static {
        // Field descriptors for tags 1 through 4, all in DEFAULT mode; the innermost FieldTag is
        // tag 1 and each withTag call adds the next number.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, new FieldTag(1, EncodingMode.DEFAULT)), 2, EncodingMode.DEFAULT)), 3, EncodingMode.DEFAULT)), 4, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a ProtoMessageI7, otherwise the cast throws ClassCastException.
        ProtoMessageI7 message = (ProtoMessageI7) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
