package app.encoders;

import java.io.IOException;

/**
 * Encoder for ProtoMessageL9, the widest encoder here with five fields.
 */
public final class ProtoEncoderE5 implements com.google.firebase.encoders.ObjectEncoder {
    public static final ProtoEncoderE5 INSTANCE = new ProtoEncoderE5();

    static {
        // Field descriptors for tags 1 through 5, all in DEFAULT mode; the innermost FieldTag is
        // tag 1 and each withTag call adds the next number.
        unnamed.FieldDescriptors.create(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, tags.TagBuilder.withTag(org.bouncycastle.asn1.cmc.a_2.c(FlowState.class, new FieldTag(1, EncodingMode.DEFAULT)), 2, EncodingMode.DEFAULT)), 3, EncodingMode.DEFAULT)), 4, EncodingMode.DEFAULT)), 5, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a ProtoMessageL9, otherwise the cast throws ClassCastException.
        ProtoMessageL9 message = (ProtoMessageL9) value;
        com.google.firebase.encoders.ObjectEncoderContext encoderContext = (com.google.firebase.encoders.ObjectEncoderContext) context;
        throw null;
    }
}
