package app.serial;

import java.io.IOException;

import app.encoding.Encoder;
import app.encoding.EncodingWriter;
import unnamed.DescriptorBuilder;

/**
 * Encoder for EyeState; its static block passes field tags 1 to 5 to DescriptorBuilder once, at
 * class initialization.
 */
public final class TrackSchema implements Encoder {

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final TrackSchema INSTANCE = new TrackSchema();

    static {
        // Chains the tags 1 to 5.
        DescriptorBuilder.build(org.bouncycastle.asn1.a_2.b(FieldTag.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(FieldTag.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(FieldTag.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(FieldTag.class,
                org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A value of any other type fails with ClassCastException.
        EyeState eyeState = (EyeState) obj;
        EncodingWriter encodingWriter = (EncodingWriter) obj2;
        throw null;
    }
}
