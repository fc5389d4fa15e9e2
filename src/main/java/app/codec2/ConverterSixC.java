/*
 * ObjectEncoder for LabelRecord values, shared as INSTANCE. Its static block runs once at class
 * initialization. It passes makeUnmodifiable a single map built around a tag-1 Protobuf annotation
 * from AtProtobuf, which is why this file needs no ProviderHelpers import.
 */
package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.Strings;
import unnamed.ProviderRegistrationHelpers;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ConverterSixC implements ObjectEncoder {
   /**
    * Shared singleton. The class has no instance fields, so no per-call state is kept.
    */
   public static final ConverterSixC INSTANCE = new ConverterSixC();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      LabelRecord value = (LabelRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Single level: one map from Protobuf.class to the tag-1 Protobuf, with no holder around it.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()));
   }
}
