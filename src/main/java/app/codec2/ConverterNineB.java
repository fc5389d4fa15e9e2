package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder. write accepts only a ParamRecord source and an EncodingWriter target.
 */
public final class ConverterNineB implements ObjectEncoder {
   public static final ConverterNineB INSTANCE = new ConverterNineB();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      ParamRecord value = (ParamRecord)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Unlike its siblings, the innermost factory here is EncoderFactory(3), wrapped by holders 4
      // and then 5.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(3)), 4)), 5)));
   }
}
