package app.codec2;

import encoding.EncodingWriter;
import encoding.ValueEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder reached through INSTANCE. write accepts only a ColorRecord source and
 * an EncodingWriter target.
 */
public final class ConverterFourB implements ValueEncoder {
   public static final ConverterFourB INSTANCE = new ConverterFourB();

   @Override
   public final void write(Object source, Object target) throws IOException {
      ColorRecord value = (ColorRecord)source;
      EncodingWriter writer = (EncodingWriter)target;
      throw null;
   }

   static {
      // Four nested singleton maps keyed by Annotated.class. EncoderFactory(1) is innermost,
      // wrapped by holders 2, 3 and 4.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 3)), 4)));
   }
}
