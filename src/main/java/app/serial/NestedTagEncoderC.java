/*
 * Protobuf object encoder for MapRecord values, exposed as one shared instance built in the static
 * initializer.
 */
package app.serial;

import java.io.IOException;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class NestedTagEncoderC implements com.google.firebase.encoders.ObjectEncoder {
  public static final NestedTagEncoderC instance;

  static {
    NestedTagEncoderC encoder = new NestedTagEncoderC();
    instance = encoder;
    // Starts from a protobuf field annotation with tag 1; the nested helper calls are passed 2, 3
    // and then 4 before the result is made unmodifiable.
    unnamed.ProviderRegistrationHelpers.makeUnmodifiable(org.bouncycastle.asn1.a_2.b(Protobuf.class,
        org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
        org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
        org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)));
  }

  @Override
  public final void encode(Object value, Object writer) throws IOException {
    MapRecord record = (MapRecord) value;
    com.google.firebase.encoders.ObjectEncoderContext encodingWriter = (com.google.firebase.encoders.ObjectEncoderContext) writer;
    throw null;
  }
}
