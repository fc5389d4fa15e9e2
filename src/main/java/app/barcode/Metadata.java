/*
 * Holds a source string, presence bits and a list of KeyValue entries. Its t dispatch follows the
 * other records but uses an x5_2 builder.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x5_2;

public final class Metadata extends n2_2
implements v3_2 {
    
    private u2_2 entries = g4_2.d;
    
    private int bits;
    
    private String source = "";
    
    private static final Metadata DEFAULT_INSTANCE;
    static {
        Metadata defaultInstance = new Metadata();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(Metadata.class, defaultInstance);
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        switch (mode - 1) {

            case 0:
                // Mode 1 always reports 1 here, because the class keeps no memo byte and no mode
                // stores a result.
                return (byte) 1;

            case 2:
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", KeyValue.class});

            case 3:
                return new Metadata();

            case 4:
                return new x5_2(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // Every other mode, including 2, returns null without changing any state.
        return null;
    }
}
