/*
 * ObjectEncoder for PolicyRecord values, reached through the single INSTANCE. The static block
 * runs once, during class initialization, which completes before the first read of INSTANCE
 * returns. It hands makeUnmodifiable a nested structure built around a Protobuf annotation made
 * with AtProtobuf and tag 1.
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

public final class ConverterEight implements ObjectEncoder {
   /**
    * One shared object serves every caller. The class declares no instance fields, so encode calls
    * keep no state between them.
    */
   public static final ConverterEight INSTANCE = new ConverterEight();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      PolicyRecord value = (PolicyRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Five nested singleton maps keyed by Protobuf.class. the tag-1 Protobuf is innermost, and
      // the holders carry 2, 4, 5 and 6 from inside out, with no 3.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 4)), 5)), 6)));
   }
}
