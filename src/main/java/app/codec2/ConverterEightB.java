package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder. write accepts only a BoundsRecord source and an EncodingWriter target.
 */
public final class ConverterEightB implements ObjectEncoder {
   public static final ConverterEightB INSTANCE = new ConverterEightB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      BoundsRecord value = (BoundsRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Two nested singleton maps keyed by Annotated.class, with EncoderFactory(1) wrapped in
      // holder 2.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)));
   }
}
