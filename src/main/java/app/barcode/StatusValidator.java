/*
 * Accepts an integer only when it is 0, 1 or 2; ProfileInfo passes this shared instance in its
 * field array.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class StatusValidator implements zzel {

   public static final StatusValidator INSTANCE = new StatusValidator();

   @Override
   public final boolean zza(int i) {
      return i == 0 || i == 1 || i == 2;
   }
}
