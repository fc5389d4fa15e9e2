/*
 * ObjectEncoder for ColorRecord values, exposed as INSTANCE. The static block runs once, while the
 * class is initialized, before the first read of INSTANCE completes. It passes makeUnmodifiable a
 * four-level structure built around a tag-1 Protobuf annotation from AtProtobuf.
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

public final class ConverterFourB implements ObjectEncoder {
   /**
    * One shared object for all callers. The class has no instance fields, so encode calls share no
    * state.
    */
   public static final ConverterFourB INSTANCE = new ConverterFourB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      ColorRecord value = (ColorRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Four nested singleton maps keyed by Protobuf.class. the tag-1 Protobuf is innermost,
      // wrapped by holders 2, 3 and 4.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)));
   }
}
