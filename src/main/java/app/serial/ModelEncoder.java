/*
 * Encoder for ModelRecord objects under the Firebase encoders API, kept as one shared INSTANCE
 * created when the class loads. Its static block builds a Protobuf annotation map that starts from
 * an AtProtobuf tag of 1 and passes the numbers 2 to 4 through nested helper calls. It then copies
 * that map through AnnotationMaps.
 */
package app.serial;

import java.io.IOException;

import annotations.AnnotationMaps;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ModelEncoder implements ObjectEncoder {
   public static final ModelEncoder INSTANCE;

   static {
      INSTANCE = new ModelEncoder();
      AnnotationMaps.copyOf(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)));
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      ModelRecord record = (ModelRecord)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
