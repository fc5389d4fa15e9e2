/*
 * Accepts an integer n exactly when zzg.zza returns nonzero for it; Barcode's descriptor refers to
 * the shared INSTANCE.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

public final class ContentTypeVerifier
implements zzel {
    
    public static final ContentTypeVerifier INSTANCE = new ContentTypeVerifier();

    @Override

    public final boolean zza(int n) {
        return com.google.photos.vision.barhopper.zzg.zza(n) != 0;
    }
}
