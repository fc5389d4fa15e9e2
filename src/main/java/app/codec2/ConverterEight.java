package app.codec2;

import encoding.EncodingWriter;
import encoding.ValueEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder reached through INSTANCE. write accepts only a PolicyRecord source and
 * an EncodingWriter target.
 */
public final class ConverterEight implements ValueEncoder {
   public static final ConverterEight INSTANCE = new ConverterEight();

   @Override
   public final void write(Object source, Object target) throws IOException {
      PolicyRecord value = (PolicyRecord)source;
      EncodingWriter writer = (EncodingWriter)target;
      throw null;
   }

   static {
      // Five nested singleton maps keyed by Annotated.class. EncoderFactory(1) is innermost, and
      // the holders carry 2, 4, 5 and 6 from inside out, with no 3.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 4)), 5)), 6)));
   }
}
