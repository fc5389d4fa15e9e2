/*
 * ObjectEncoder for EmptyHolderG values, shared as INSTANCE. The static block runs exactly once,
 * during class initialization, which completes before the first read of INSTANCE returns. It
 * builds the six-level structure around a Protobuf annotation created by AtProtobuf with tag 1 and
 * passes it to makeUnmodifiable. ConverterSixB repeats the same pattern one level deeper.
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

public final class ConverterSix implements ObjectEncoder {
   /**
    * Single shared encoder. The class declares no instance fields, so every caller can use this
    * one object and no state passes between encode calls.
    */
   public static final ConverterSix INSTANCE = new ConverterSix();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      EmptyHolderG value = (EmptyHolderG)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Six singleton maps keyed by Protobuf.class, nested. the tag-1 Protobuf is innermost, and
      // the wrapping holders carry 2 through 6 from inside out.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)));
   }
}
