/*
 * Accepts an integer n exactly when zze.zza returns nonzero for it; Barcode's descriptor refers to
 * the shared INSTANCE.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class FormatVerifier
implements zzel {
    
    public static final FormatVerifier INSTANCE = new FormatVerifier();

    @Override

    public final boolean zza(int n) {
        return com.google.photos.vision.barhopper.zze.zza(n) != 0;
    }
}
