package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder reached through INSTANCE. write accepts only a PolicyRecord source and
 * an EncodingWriter target.
 */
public final class ConverterEight implements ObjectEncoder {
   public static final ConverterEight INSTANCE = new ConverterEight();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      PolicyRecord value = (PolicyRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Five nested singleton maps keyed by Annotated.class. EncoderFactory(1) is innermost, and
      // the holders carry 2, 4, 5 and 6 from inside out, with no 3.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 4)), 5)), 6)));
   }
}
