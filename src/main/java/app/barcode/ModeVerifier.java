package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;

public final class ModeVerifier
implements q2_2 {
    
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    @Override

    public final boolean a(int n) {
        return n == 0 || n == 1 || n == 2 || n == 3;
    }
}
