package app.codec2;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import unnamed.CallbackAdapter;
import unnamed.ProviderHelpers;
import unnamed.ProviderRegistrationHelpers;

/**
 * Shared stateless encoder reached through INSTANCE. write accepts only an EmptyHolderG source and
 * an EncodingWriter target; other types fail with ClassCastException.
 */
public final class ConverterSix implements ObjectEncoder {
   public static final ConverterSix INSTANCE = new ConverterSix();

   @Override
   public final void encode(Object source, Object target) throws IOException {
      EmptyHolderG value = (EmptyHolderG)source;
      ObjectEncoderContext writer = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      // Six singleton maps keyed by Annotated.class, nested. EncoderFactory(1) is innermost, and
      // the wrapping holders carry 2 through 6 from inside out.
      ProviderRegistrationHelpers.makeUnmodifiable(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, ProviderHelpers.createUnmodifiableHolder(CallbackAdapter.singletonMap(Annotated.class, new EncoderFactory(1)), 2)), 3)), 4)), 5)), 6)));
   }
}
