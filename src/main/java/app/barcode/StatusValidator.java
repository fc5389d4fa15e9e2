package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;

public final class StatusValidator implements q2_2 {

   public static final StatusValidator INSTANCE = new StatusValidator();

   @Override
   public final boolean a(int i) {
      return i == 0 || i == 1 || i == 2;
   }
}
