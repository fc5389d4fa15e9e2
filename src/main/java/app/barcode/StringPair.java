/*
 * Holds a key and a value string, both empty until set, plus presence bits, and is what
 * Barcode.getStringPair returns when one is stored. Its t dispatch uses the same modes as the
 * other records, with an i7_2 builder for mode 5. getDefaultInstance returns the one instance
 * registered with n2_2.o at class load.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i7_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class StringPair extends n2_2
implements v3_2 {
    
    private int bits;
    
    private String key = "";
    
    private String value = "";
    
    private static final StringPair DEFAULT_INSTANCE;
    static {
        StringPair defaultInstance = new StringPair();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(StringPair.class, defaultInstance);
    }
    private byte memoizedIsInitialized = 2;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        // Mode 1 reads the memo byte, 3 builds a descriptor from the default instance, 4 makes an
        // empty StringPair and 6 returns the shared default.
        switch (mode - 1) {

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});

            case 3:
                return new StringPair();

            case 4:
                return new i7_2(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // remaining modes store the memoized initialization result
        this.memoizedIsInitialized = args == null ? (byte) 0 : (byte) 1;
        return null;
    }

    public static StringPair getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
