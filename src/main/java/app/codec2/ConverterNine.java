package app.codec2;

import encoding.EncodingWriter;
import encoding.ValueEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder. write accepts only a DeviceRecord source and an EncodingWriter target.
 */
public final class ConverterNine implements ValueEncoder {
   public static final ConverterNine INSTANCE = new ConverterNine();

   @Override
   public final void write(Object source, Object target) throws IOException {
      DeviceRecord value = (DeviceRecord)source;
      EncodingWriter writer = (EncodingWriter)target;
      throw null;
   }

   static {
      // Three nested singleton maps keyed by Annotated.class. EncoderFactory(1) is innermost,
      // wrapped by holders 2 and then 3.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 3)));
   }
}
