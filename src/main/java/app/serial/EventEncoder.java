/*
 * Encoder for EventRecord objects under the Firebase encoders API, kept as one shared INSTANCE
 * created when the class loads. Its static block builds a Protobuf annotation map that starts from
 * an AtProtobuf tag of 1 and passes the numbers 2 to 11 through nested helper calls. It then
 * builds one more map from an AtProtobuf tag of 12 and copies it through AnnotationMaps.
 */
package app.serial;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import annotations.AnnotationMaps;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class EventEncoder implements ObjectEncoder {
   public static final EventEncoder INSTANCE;

   static {
      INSTANCE = new EventEncoder();
      // The innermost call holds tag 1, and each enclosing pair of calls adds the next number
      // outward, ending at 11.
      HashMap properties = org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class,
            org.bouncycastle.asn1.pkcs.a_2.b(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)),
            7)), 8)), 9)), 10)), 11));
      Collections.unmodifiableMap(new HashMap(properties));
      AnnotationMaps.copyOf(org.bouncycastle.asn1.a_2.b(Protobuf.class, AtProtobuf.builder().tag(12).build()));
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      EventRecord record = (EventRecord)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
