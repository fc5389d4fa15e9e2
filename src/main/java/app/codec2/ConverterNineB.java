/*
 * ObjectEncoder for ParamRecord values, shared as INSTANCE. The static block runs once at class
 * initialization. Its three-level structure starts from a tag-3 Protobuf annotation, where most
 * converters here use tag 1, and is passed to makeUnmodifiable.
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

public final class ConverterNineB implements ObjectEncoder {
   /**
    * Shared singleton. The class holds no instance fields, so encode keeps no state across calls.
    */
   public static final ConverterNineB INSTANCE = new ConverterNineB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      ParamRecord value = (ParamRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Unlike its siblings, the innermost factory here is the tag-3 Protobuf, wrapped by holders 4
      // and then 5.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(3).build()), 4)), 5)));
   }
}
