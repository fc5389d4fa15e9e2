/*
 * Holds a detection flag, raw and display text, and a kind code, and exposes the kind as a value
 * from 1 to 4. The t dispatch mirrors the other records, with ModeVerifier in the descriptor and
 * an a1_2 as the builder for mode 5.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class DetectionInfo extends n2_2
implements v3_2 {
    
    private boolean detected;
    
    private int bits;
    
    private String rawText = "";
    
    private String displayText = "";
    
    private int kind;
    
    private static final DetectionInfo DEFAULT_INSTANCE;
    static {
        DetectionInfo defaultInstance = new DetectionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(DetectionInfo.class, defaultInstance);
    }
    private byte memoizedIsInitialized = 2;

    public final String getDisplayText() {
        return this.displayText;
    }

    public final String getRawText() {
        return this.rawText;
    }

    public final int getKind() {
        int n = this.kind;
        // Maps stored 0, 1, 2 and 3 to 1, 2, 3 and 4 and anything else to 0, which the next step
        // turns into 1. For example, kind 2 gives 3 and kind 9 gives 1.
        int n2 = n != 0 ? (n != 1 ? (n != 2 ? (n != 3 ? 0 : 4) : 3) : 2) : 1;
        int n3 = n2;
        // The result is therefore never 0, so an unknown code and a stored 0 both read as 1.
        if (n2 == 0) {
            n3 = 1;
        }
        return n3;
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        switch (mode - 1) {

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ModeVerifier.INSTANCE, "", ""});

            case 3:
                return new DetectionInfo();

            case 4:
                return new a1_2(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // remaining modes store the memoized initialization result
        this.memoizedIsInitialized = args == null ? (byte) 0 : (byte) 1;
        return null;
    }

    public static DetectionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
