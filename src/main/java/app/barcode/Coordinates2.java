/*
 * Holds an x and y pair of doubles plus presence bits, read through getX and getY, and answers the
 * same t modes as Barcode. For mode 5 its builder is a u0_2 wrapping the default instance, not a
 * named builder class in this package.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class Coordinates2 extends n2_2
implements v3_2 {
    
    /**
     * Both coordinates read 0.0 until set, since neither field has an initializer.
     */
    private double xCoord;
    
    private double yCoord;
    
    private static final Coordinates2 DEFAULT_INSTANCE;
    static {
        Coordinates2 defaultInstance = new Coordinates2();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(Coordinates2.class, defaultInstance);
    }
    private byte memoizedIsInitialized = 2;
    private int bits;

    public final double getX() {
        return this.xCoord;
    }

    public final double getY() {
        return this.yCoord;
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        // Mode 1 returns the memo byte, 3 a descriptor, 4 a new instance, 5 a u0_2 builder and 6
        // the shared default.
        switch (mode - 1) {

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});

            case 3:
                return new Coordinates2();

            case 4:
                return new u0_2(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // remaining modes store the memoized initialization result
        this.memoizedIsInitialized = args == null ? (byte) 0 : (byte) 1;
        return null;
    }
    public static Coordinates2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
