/*
 * ObjectEncoder for DeviceRecord values, shared as INSTANCE. Its static block runs a single time
 * at class initialization. It builds a three-level structure around a Protobuf annotation made
 * with AtProtobuf and tag 1, then hands it to makeUnmodifiable.
 */
package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.Strings;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ConverterNine implements ObjectEncoder {
   /**
    * Stateless singleton. No instance fields exist, so one object serves every caller.
    */
   public static final ConverterNine INSTANCE = new ConverterNine();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      DeviceRecord value = (DeviceRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Three nested singleton maps keyed by Protobuf.class. the tag-1 Protobuf is innermost,
      // wrapped by holders 2 and then 3.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)));
   }
}
