package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ob_2;

public final class ContentTypeVerifier
implements q2_2 {
    
    public static final ContentTypeVerifier INSTANCE = new ContentTypeVerifier();

    @Override

    public final boolean a(int n) {
        return ob_2.d(n) != 0;
    }
}
