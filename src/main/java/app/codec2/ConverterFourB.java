package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder reached through INSTANCE. write accepts only a ColorRecord source and
 * an EncodingWriter target.
 */
public final class ConverterFourB implements ObjectEncoder {
   public static final ConverterFourB INSTANCE = new ConverterFourB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      ColorRecord value = (ColorRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Four nested singleton maps keyed by Annotated.class. EncoderFactory(1) is innermost,
      // wrapped by holders 2, 3 and 4.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 3)), 4)));
   }
}
