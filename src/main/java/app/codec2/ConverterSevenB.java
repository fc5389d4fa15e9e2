/*
 * ObjectEncoder for TimingRecord values, reached through INSTANCE. The static block runs once at
 * class initialization. It builds a two-level structure around a tag-1 Protobuf annotation from
 * AtProtobuf, the same shape ConverterEightB uses.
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

public final class ConverterSevenB implements ObjectEncoder {
   /**
    * Shared singleton. There are no instance fields, so encode calls carry no state.
    */
   public static final ConverterSevenB INSTANCE = new ConverterSevenB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      TimingRecord value = (TimingRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Two nested singleton maps keyed by Protobuf.class, with the tag-1 Protobuf wrapped in
      // holder 2.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)));
   }
}
