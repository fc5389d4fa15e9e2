/*
 * Holds a list of Barcode entries with a version string, a level value, raw bytes and presence
 * bits, and builds an instance from a byte array through parseFrom. parseFrom asks the default
 * instance for a fresh object and hands the bytes to the schema f4_2.c returns for the class. It
 * turns every exception it catches into x2_2, so callers handle one checked type. The descriptor
 * in t lists Barcode as an element class and LevelVerifier, which admits 0, 1 and 2, as a value
 * check.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z1_2;

import java.io.IOException;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BarcodeResults extends n2_2<BarcodeResults, BarcodeResultsBuilder>
implements v3_2 {
    
    @SuppressWarnings("javabugs:S6190")
    private static final BarcodeResults DEFAULT_INSTANCE;
    static {
        BarcodeResults defaultInstance = new BarcodeResults();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(BarcodeResults.class, defaultInstance);
    }
    private u2_2 barcodes = g4_2.d;
    private String version = "";
    private int bits;
    private int level;
    private byte memoizedIsInitialized = 2;
    private r1_2 rawData = r1_2.b;

    // bytes must be non-null, because its length is read before the try. The whole array from
    // offset 0 is parsed, with registry wrapped in an i1_2 for the schema.
    public static BarcodeResults parseFrom(byte[] bytes, z1_2 registry) throws x2_2 {
        BarcodeResults defaultInstance = DEFAULT_INSTANCE;
        int length = bytes.length;
        // mode 4 creates a fresh message to merge into
        n2_2 message = (n2_2) defaultInstance.t(4, null);
        try {
            m4_2 schema = f4_2.c.b(message.getClass());
            schema.h(message, bytes, 0, length, new i1_2(registry));
            schema.a(message);
        } catch (x2_2 e) {
            throw e;
        } catch (x4_2 e) {
            throw new x2_2(e.getMessage());
        } catch (IOException e) {
            // An IOException whose cause is already an x2_2 is unwrapped, so the caller sees the
            // original parse error rather than a wrapper.
            if (e.getCause() instanceof x2_2) {
                throw (x2_2) e.getCause();
            }
            throw new x2_2(e.getMessage(), e);
        } catch (IndexOutOfBoundsException e) {
            throw x2_2.d();
        }
        // After a successful merge, q with true must accept the result; otherwise an x2_2 carrying
        // the message of a new x4_2 is thrown.
        if (!n2_2.q(message, true)) {
            Throwable e = new x4_2();
            throw new x2_2(e.getMessage());
        }
        return (BarcodeResults) message;
    }

    public final u2_2 getBarcodes() {
        return this.barcodes;
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        switch (mode - 1) {

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", Barcode.class, "", LevelVerifier.INSTANCE, "", ""});

            case 3:
                return new BarcodeResults();

            case 4:
                return new BarcodeResultsBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // remaining modes store the memoized initialization result
        this.memoizedIsInitialized = args == null ? (byte) 0 : (byte) 1;
        return null;
    }
}
