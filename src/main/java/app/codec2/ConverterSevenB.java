package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder. write accepts only a TimingRecord source and an EncodingWriter target.
 */
public final class ConverterSevenB implements ObjectEncoder {
   public static final ConverterSevenB INSTANCE = new ConverterSevenB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      TimingRecord value = (TimingRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Two nested singleton maps keyed by Annotated.class, with EncoderFactory(1) wrapped in
      // holder 2.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)));
   }
}
