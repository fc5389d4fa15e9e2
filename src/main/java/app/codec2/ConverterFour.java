package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder. write accepts only a FrameData source and an EncodingWriter target.
 */
public final class ConverterFour implements ObjectEncoder {
   public static final ConverterFour INSTANCE = new ConverterFour();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      FrameData value = (FrameData)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Three nested singleton maps keyed by Annotated.class. EncoderFactory(1) is innermost,
      // wrapped by holders 2 and then 3.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 3)));
   }
}
