/*
 * Holds a name and a value string, both empty until set, plus presence bits, and is the record
 * Barcode.getNamedValue returns. Its t dispatch uses the same modes as Barcode, with a y0_2
 * builder for mode 5. getDefaultInstance hands out the single instance built in the static
 * initializer.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class NamedValue extends n2_2
implements v3_2 {
    
    private int bits;
    
    private String name = "";
    
    private String value = "";
    
    private static final NamedValue DEFAULT_INSTANCE;
    static {
        NamedValue defaultInstance = new NamedValue();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(NamedValue.class, defaultInstance);
    }
    /**
     * Starts at 2, distinct from the 0 and 1 that t stores for modes outside its switch, so mode 1
     * can show whether anything has been stored yet.
     */
    private byte memoizedIsInitialized = 2;

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        switch (mode - 1) {

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});

            case 3:
                return new NamedValue();

            case 4:
                return new y0_2(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // remaining modes store the memoized initialization result
        this.memoizedIsInitialized = args == null ? (byte) 0 : (byte) 1;
        return null;
    }

    public static NamedValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
