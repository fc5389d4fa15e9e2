package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder. write accepts only a LabelRecord source.
 */
public final class ConverterSixC implements ObjectEncoder {
   public static final ConverterSixC INSTANCE = new ConverterSixC();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      LabelRecord value = (LabelRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Single level: one map from Annotated.class to EncoderFactory(1), with no holder around it.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)));
   }
}
