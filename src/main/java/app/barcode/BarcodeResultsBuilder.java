/*
 * Builder typed for BarcodeResults; its only constructor takes the default instance that
 * BarcodeResults.t passes for mode 5.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class BarcodeResultsBuilder extends i2_2<BarcodeResults, BarcodeResultsBuilder>
implements v3_2 {
    
    public BarcodeResultsBuilder(n2_2 defaultInstance) {
        super(defaultInstance);
    }
}
