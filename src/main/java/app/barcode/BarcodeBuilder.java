/*
 * Builder for Barcode: the no-argument form starts from Barcode's default instance, and the other
 * form takes the instance Barcode.t passes for mode 5.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class BarcodeBuilder extends i2_2
implements v3_2 {
    
    public BarcodeBuilder() {
        super(Barcode.getDefaultInstance());
    }

    
    public BarcodeBuilder(n2_2 defaultInstance) {
        super(defaultInstance);
    }
}
