package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;

public final class FormatVerifier
implements q2_2 {
    
    public static final FormatVerifier INSTANCE = new FormatVerifier();

    @Override

    public final boolean a(int n) {
        return formats.FormatCodes.fromNumber(n) != 0;
    }
}
