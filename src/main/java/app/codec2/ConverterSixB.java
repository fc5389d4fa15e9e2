/*
 * ObjectEncoder for SpanRecord values, exposed as INSTANCE. The static block runs once when the
 * class is initialized, before the first read of INSTANCE completes. It builds the deepest
 * structure among these converters, seven levels around a tag-1 Protobuf annotation from
 * AtProtobuf, and hands it to makeUnmodifiable. It is ConverterSix's pattern with one more holder.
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

public final class ConverterSixB implements ObjectEncoder {
   /**
    * Stateless singleton. With no instance fields, one object serves all callers and encode calls
    * share no state.
    */
   public static final ConverterSixB INSTANCE = new ConverterSixB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      SpanRecord value = (SpanRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Seven nested singleton maps keyed by Protobuf.class. the tag-1 Protobuf is innermost, and
      // the wrapping holders carry 2 through 7 from inside out.
      ProviderRegistrationHelpers.makeUnmodifiable(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, ProviderHelpers.createUnmodifiableHolder(Strings.singletonClassMap(Protobuf.class, AtProtobuf.builder().tag(1).build()), 2)), 3)), 4)), 5)), 6)), 7)));
   }
}
