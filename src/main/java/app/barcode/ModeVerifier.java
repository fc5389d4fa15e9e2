/*
 * Accepts only 0 through 3, the same range DetectionInfo.getKind maps to 1 through 4;
 * DetectionInfo's descriptor refers to INSTANCE.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class ModeVerifier
implements zzel {
    
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    @Override

    public final boolean zza(int n) {
        return n == 0 || n == 1 || n == 2 || n == 3;
    }
}
