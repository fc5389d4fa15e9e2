/*
 * Accepts only 0, 1 and 2 and rejects every other integer, including negatives; BarcodeResults'
 * descriptor refers to INSTANCE.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class LevelVerifier
implements zzel {
    
    public static final LevelVerifier INSTANCE = new LevelVerifier();

    @Override

    public final boolean zza(int n) {
        return n == 0 || n == 1 || n == 2;
    }
}
